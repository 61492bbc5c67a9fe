/*
 * Reply of saveCareRecord with the ID the server gave the saved record.
 */
package com.belnorex.etiekang.business.home.model;

import java.io.Serializable;

public class SkinRecordSaveAfterBean implements Serializable {

    private String ID;

    public String getID() {
        return ID;
    }
}
