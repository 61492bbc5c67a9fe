/*
 * Reply of GetRank: a list of ranked users, each with a head and cover picture, a nickname and a
 * score. Gson reads these into the private fields.
 */
package com.belnorex.etiekang.business.beautyrank.models;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, nested class included, so ObjectOutputStream in RxRetrofitCache can write an
 * instance.
 */
public class RankUserAfterBean implements Serializable {

    /**
     * Null when the reply has no users field.
     */
    public List<RankUserAfterBean.UserInfo> users;

    public static class UserInfo implements Serializable {
        private String head;
        private String cover;
        private String nick;
        private int score;

        public String getHead() {
            return head;
        }

        public String getCover() {
            return cover;
        }

        public String getNick() {
            return nick;
        }

        public int getScore() {
            return score;
        }

    }
}
