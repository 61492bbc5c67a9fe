/*
 * Reply of GetSelfInfo: the caller's own rank entry with picture, nickname, score and the rank to
 * display.
 */
package com.belnorex.etiekang.business.beautyrank.models;

import java.io.Serializable;

public class RankUserInfoAfterBean implements Serializable {

    /**
     * Null when the reply lacks selfUser; the ints inside default to 0 when they are absent.
     */
    public SelfUser selfUser;

    public static class SelfUser implements Serializable {
        private String head;
        private String nick;
        private int score;
        private int rankShow;

        public String getHead() {
            return head;
        }

        public String getNick() {
            return nick;
        }

        public int getScore() {
            return score;
        }

        public int getRankShow() {
            return rankShow;
        }

    }
}
