/*
 * Serializable holder pairing a boxed Integer rate with a list of SkinCareRecordBean entries.
 * Because rate is boxed, it is null rather than zero when never set, so unboxing it then throws a
 * NullPointerException.
 */
package com.belnorex.etiekang.business.personal.model;

import java.io.Serializable;
import java.util.List;

public class SkinCareRecordListAfterBean implements Serializable {
    public Integer rate;
    public List<SkinCareRecordBean> records;

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public List<SkinCareRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<SkinCareRecordBean> records) {
        this.records = records;
    }
}
