package com.belnorex.etiekang.business.loginregister.models;

/**
 * Carries only ph. Unlike the beans beside it, it is not Serializable.
 */
public class RegisterPostMessage {
    public String ph;

    public RegisterPostMessage(String ph) {
        this.ph = ph;
    }
}
