/*
 * Carries one int page value, set by the constructor, in a public field.
 */
package com.belnorex.etiekang.business.personal.model;

public class PageBeforeBean {
    public int page;

    public PageBeforeBean(int page) {
        this.page = page;
    }
}
