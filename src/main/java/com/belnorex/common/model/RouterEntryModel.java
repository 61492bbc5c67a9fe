/*
 * Holds one routing entry that pairs a target class name with a URI, and declares four string
 * constants for the link, action, URI and class keys.
 */
package com.belnorex.common.model;

public class RouterEntryModel {

    public static final String LINK = "link";
    public static final String ACTION = "action";
    public static final String URI = "uri";
    public static final String CLASS = "androidclass";
    /**
     * 跳转的activity
     */
    public String clazz;
    /**
     * link 和router里面的uri
     */
    public String uri;

    public RouterEntryModel(String clazz, String uri) {
        this.clazz = clazz;
        this.uri = uri;
    }
}
