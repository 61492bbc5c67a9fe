/*
 * Serializable list of tips. Each tip has id, t, image url and action url strings and praiseNum,
 * clickNum and isPraise ints. Only praiseNum and isPraise have setters, so a tip's praise state
 * can change after loading while everything else stays read-only.
 */
package com.belnorex.etiekang.business.tips.models;

import java.io.Serializable;
import java.util.List;

public class SkinTipsAfterBean implements Serializable {

    /**
     * Public and unassigned here, so it is null until it is filled from outside.
     */
    public List<SkinTipsAfterBean.Tip> tips;

    public static class Tip implements Serializable {
        private String id;
        private String t;
        private String imgUrl;
        private String actionUrl;
        private int praiseNum;
        private int clickNum;
        /**
         * Kept as an int, not a boolean, and its values are not checked in this class.
         */
        private int isPraise;

        public String getId() {
            return id;
        }

        public String getT() {
            return t;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getClickNum() {
            return clickNum;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }
    }
}
