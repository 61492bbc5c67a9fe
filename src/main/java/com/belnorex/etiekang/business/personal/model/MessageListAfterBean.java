/*
 * Serializable wrapper around a public list of MyMessageAfterBean items. The getter and setMessage
 * read and replace that same list reference directly, without copying.
 */
package com.belnorex.etiekang.business.personal.model;

import java.io.Serializable;
import java.util.List;

public class MessageListAfterBean implements Serializable {
    public List<MyMessageAfterBean> messages;

    public List<MyMessageAfterBean> getMessages() {
        return messages;
    }

    public void setMessage(List<MyMessageAfterBean> messages) {
        this.messages = messages;
    }
}
