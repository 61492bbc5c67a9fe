/*
 * Serializable result holder: an int result plus a ThirdUserInform with userToken, head, nick and
 * cover strings.
 */
package com.belnorex.etiekang.business.loginregister.models;

import java.io.Serializable;

public class ThirdLoginAfterBean implements Serializable {

    public int result;
    public ThirdUserInform userInform;

    /**
     * Inner, non-static class, so each instance belongs to an enclosing ThirdLoginAfterBean.
     */
    public class ThirdUserInform implements Serializable{
        public String userToken;
        public String head;
        public String nick;
        public String cover;
    }
}
