/*
 * Serializable wrapper for a public list of SkinCareRecordBean entries. The accessor pair reads
 * and replaces the list reference directly, without copying.
 */
package com.belnorex.etiekang.business.personal.model;

import java.io.Serializable;
import java.util.List;

public class SkinCareRecordAfterBean implements Serializable{
    public List<SkinCareRecordBean> records;

    public List<SkinCareRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<SkinCareRecordBean> records) {
        this.records = records;
    }
}
