/*
 * Public ph set by the constructor; unlike its sibling models it is not Serializable.
 */
package com.belnorex.etiekang.business.loginregister.models;

/**
 * Carries only ph.
 */
public class RegisterPostMessage {
    public String ph;

    public RegisterPostMessage(String ph) {
        this.ph = ph;
    }
}
