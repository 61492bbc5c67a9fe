/*
 * Holds profile fields set once in the constructor, with no getters or setters. sex and sk are
 * primitive ints, so those two cannot be null.
 */
package com.belnorex.etiekang.business.personal.model;

public class PersonalInfoBeforeBean {

    private String nick;
    private String phone;
    private int sex;
    private String born;
    private int sk;

    public PersonalInfoBeforeBean(String nick, String phone, int sex, String born, int sk) {
        this.nick = nick;
        this.phone = phone;
        this.sex = sex;
        this.born = born;
        this.sk = sk;
    }
}
