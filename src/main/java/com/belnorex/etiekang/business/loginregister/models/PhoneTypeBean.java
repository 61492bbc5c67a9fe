/*
 * Carries a single int type value, fixed at construction and not read by this class.
 */
package com.belnorex.etiekang.business.loginregister.models;

public class PhoneTypeBean {

    private int type;

    public PhoneTypeBean(int type) {
        this.type = type;
    }
}
