/*
 * Serializable pair of ph and code in public fields, assigned by the constructor exactly as
 * passed.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class RegisterCheckCode implements Serializable {

    public String ph;
    public String code;

    public RegisterCheckCode(String ph, String code) {
        this.ph = ph;
        this.code = code;
    }
}
