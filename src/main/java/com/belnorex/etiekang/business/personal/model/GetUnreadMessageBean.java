/*
 * Serializable holder of one public int field, mNum, which is zero unless set.
 */
package com.belnorex.etiekang.business.personal.model;

import java.io.Serializable;

public class GetUnreadMessageBean implements Serializable {
    public int mNum;
}
