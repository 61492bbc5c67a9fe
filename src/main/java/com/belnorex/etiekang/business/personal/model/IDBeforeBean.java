/*
 * Wraps a single string in public field i, assigned by the constructor.
 */
package com.belnorex.etiekang.business.personal.model;

/**
 * 请求参数：id
 */
public class IDBeforeBean {
    public String i;

    public IDBeforeBean(String i) {
        this.i = i;
    }
}
