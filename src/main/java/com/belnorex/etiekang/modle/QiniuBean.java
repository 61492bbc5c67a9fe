/*
 * Serializable holder of one public upToken string, with no accessors.
 */
package com.belnorex.etiekang.modle;

import java.io.Serializable;

public class QiniuBean implements Serializable {

    public String upToken;
}
