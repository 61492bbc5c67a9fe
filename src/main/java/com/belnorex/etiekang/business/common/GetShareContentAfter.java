/*
 * Serializable holder for a share payload: id, text and action URL, nested under share.
 */
package com.belnorex.etiekang.business.common;

import java.io.Serializable;

public class GetShareContentAfter implements Serializable {
    public Share share;

    public class Share implements Serializable {
        public String id;
        public String text;
        public String actionUrl;
    }
}
