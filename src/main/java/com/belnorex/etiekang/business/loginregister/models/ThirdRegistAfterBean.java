/*
 * Same shape as ThirdLoginAfterBean without the result code: one userInform holding userToken,
 * head, nick and cover.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class ThirdRegistAfterBean implements Serializable{

    public thirdRegistAfter userInform;

    public class thirdRegistAfter implements Serializable{
        public String userToken;
        public String head;
        public String nick;
        public String cover;
    }
}
