/*
 * Carries one phone string, set in the constructor, in a public field.
 */
package com.belnorex.etiekang.business.personal.model;

public class ChangePhonePostMessage {
    public String ph;

    public ChangePhonePostMessage(String ph) {
        this.ph = ph;
    }
}
