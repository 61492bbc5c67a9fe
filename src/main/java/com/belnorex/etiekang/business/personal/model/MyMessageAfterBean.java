/*
 * Serializable message record with id, t, description, image and action url strings read through
 * getters. Only the int s can change after creation, through setS.
 */
package com.belnorex.etiekang.business.personal.model;

import java.io.Serializable;

public class MyMessageAfterBean implements Serializable {

    private String id;
    private String t;
    private String description;
    private String imgUrl;
    private String actionUrl;
    private int s;

    public String getId() {
        return id;
    }

    public String getT() {
        return t;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getS() {
        return s;
    }

    /**
     * The only setter, so s is the one field that can be updated on an existing message.
     */
    public void setS(int s) {
        this.s = s;
    }
}
