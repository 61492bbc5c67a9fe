/*
 * Holds a year and a month fixed in the constructor; both are boxed Integer, so either may be
 * null.
 */
package com.belnorex.etiekang.business.personal.model;

public class SkinCareRecordBeforeBean {

    private Integer year;
    private Integer month;

    public SkinCareRecordBeforeBean(Integer year, Integer month) {
        this.year = year;
        this.month = month;
    }
}
