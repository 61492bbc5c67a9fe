/*
 * Serializable holder of ph, pas, devideToken and type. The constructor sets all four together,
 * and plain getters and setters change them one at a time. Nothing is checked, so null strings and
 * any int type are stored as given.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class LoginBeforeBean implements Serializable{

    private String ph;
    private String pas;
    private String devideToken;
    private int type;


    public LoginBeforeBean(String ph, String pas, String devideToken, int type) {
        this.ph = ph;
        this.pas = pas;
        this.devideToken = devideToken;
        this.type = type;
    }

    public String getDevideToken() {
        return devideToken;
    }

    public void setDevideToken(String devideToken) {
        this.devideToken = devideToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getPas() {
        return pas;
    }

    public void setPas(String pas) {
        this.pas = pas;
    }
}
