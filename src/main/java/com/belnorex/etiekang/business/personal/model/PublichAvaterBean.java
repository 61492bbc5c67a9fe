/*
 * Carries one img string, assigned in the constructor, in a public field.
 */
package com.belnorex.etiekang.business.personal.model;

public class PublichAvaterBean {
    public String img;

    public PublichAvaterBean(String img) {
        this.img = img;
    }
}
