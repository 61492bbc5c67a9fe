/*
 * Record of one day number with start and end times as strings, all set in the constructor and
 * read through getters.
 */
package com.belnorex.etiekang.business.personal.model;

public class MarkSkinCareRecordBean {

    private int day;
    private String endTime;
    private String startTime;

    /**
     * endTime comes before startTime here; swapping the arguments swaps the two times.
     */
    public MarkSkinCareRecordBean(int day, String endTime, String startTime) {
        this.day = day;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public int getDay() {
        return day;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
