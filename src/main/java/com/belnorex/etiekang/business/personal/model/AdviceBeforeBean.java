/*
 * Holds one content string, which is set through the setter and not read here.
 */
package com.belnorex.etiekang.business.personal.model;

public class AdviceBeforeBean {

    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
