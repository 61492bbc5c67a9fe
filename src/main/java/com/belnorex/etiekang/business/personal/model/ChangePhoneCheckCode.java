/*
 * Carries a phone string and a code string, both set through the constructor.
 */
package com.belnorex.etiekang.business.personal.model;

public class ChangePhoneCheckCode {
    public String ph;
    public String code;

    public ChangePhoneCheckCode(String ph, String code) {
        this.ph = ph;
        this.code = code;
    }
}
