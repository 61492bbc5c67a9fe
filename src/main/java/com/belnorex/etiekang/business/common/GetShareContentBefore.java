/*
 * Carries only a type string, which the constructor sets.
 */
package com.belnorex.etiekang.business.common;

public class GetShareContentBefore {

    private String type;

    public GetShareContentBefore(String type) {
        this.type = type;
    }
}
