/*
 * Wraps a nested UserInform that holds a user token plus head, nick and cover strings, which can
 * only be read through getters. Both levels are Serializable, so the whole object can be written
 * with Java serialization.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class UserAfterBean implements Serializable {

    /**
     * Public and never assigned here, so it stays null unless it is set from outside.
     */
    public UserInform userInform;

    public static class UserInform implements Serializable {
        private String userToken;
        private String head;
        private String nick;
        private String cover;

        public String getUserToken() {
            return userToken;
        }

        public String getHead() {
            return head;
        }

        public String getNick() {
            return nick;
        }

        public String getCover() {
            return cover;
        }

    }
}
