/*
 * Declares an empty class with no fields or methods to carry.
 */
package com.belnorex.etiekang.business.tips.models;

public class SkinTipsPraiseAfterBean {
}
