/*
 * Holds one public page number, set at construction but still writable.
 */
package com.belnorex.etiekang.business.tips.models;

public class SkinTipsBeforeBean {
    public int page;


    public SkinTipsBeforeBean(int page) {
        this.page = page;
    }
}
