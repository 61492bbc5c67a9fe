package com.belnorex.etiekang.base.constant;

/**
 * App-wide constants.
 */
public class EtkContstant {

    /**
     * Date pattern whose output splits on "-" into year, month and day.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
}
