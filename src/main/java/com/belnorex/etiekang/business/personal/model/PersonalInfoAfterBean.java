/*
 * Wraps a nested Serializable User whose nick, sex, born, sk and phone can only be read through
 * getters. user is public and not assigned in this class.
 */
package com.belnorex.etiekang.business.personal.model;

import java.io.Serializable;

public class PersonalInfoAfterBean implements Serializable {

    public User user;

    public static class User implements Serializable {
        private String nick;
        /**
         * sex and sk are primitive ints, so an unset value reads as 0 rather than null.
         */
        private int sex;
        private String born;
        private int sk;
        private String phone;

        public String getNick() {
            return nick;
        }

        public int getSex() {
            return sex;
        }

        public String getBorn() {
            return born;
        }

        public int getSk() {
            return sk;
        }

        public String getPhone() {
            return phone;
        }

    }
}
