/*
 * Holds a phone number and new password; ForgetPsdActivity turns it into a JSON tree with Gson for
 * the reset request.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class ForgetPsdBean implements Serializable {

    private String ph;
    private String pas;

    public ForgetPsdBean(String ph, String pas) {
        this.ph = ph;
        this.pas = pas;
    }
}
