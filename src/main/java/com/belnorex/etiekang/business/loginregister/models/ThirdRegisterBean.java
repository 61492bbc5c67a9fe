/*
 * Serializable request holder with public type, userId, devideToken and equipType fields.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class ThirdRegisterBean implements Serializable {

    public int type;
    public String userId;
    public String devideToken;
    public int equipType;

    /**
     * The openid parameter is stored in userId, so any serialized form carries it under that name.
     */
    public ThirdRegisterBean(int type, String openid, String devideToken, int equipType) {
        this.type = type;
        this.userId = openid;
        this.devideToken = devideToken;
        this.equipType = equipType;
    }

}
