/*
 * Wraps one tip id; both adapters serialize it with Gson as the praise request body.
 */
package com.belnorex.etiekang.business.tips.models;

public class SkinTipsPraiseBeforeBean {
    private String tipId;

    public SkinTipsPraiseBeforeBean(String tipId) {
        this.tipId = tipId;
    }

    public String getTipId() {
        return tipId;
    }

    public void setTipId(String tipId) {
        this.tipId = tipId;
    }
}
