/*
 * Serializable pair of private strings, cre and end, reachable only through plain getters and
 * setters. Both are null until set.
 */
package com.belnorex.etiekang.business.personal.model;

import java.io.Serializable;

public class SkinCareRecordBean implements Serializable{

    private String cre;
    private String end;

    public String getCre() {
        return cre;
    }

    public void setCre(String cre) {
        this.cre = cre;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
