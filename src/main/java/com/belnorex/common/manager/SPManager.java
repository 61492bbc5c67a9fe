/*
 * Static helpers over one private preferences file named by SP_NAME. Each call opens the file
 * through the given context, and each save commits at once, so the value is on disk when the call
 * returns.
 */
package com.belnorex.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings and user data in one SharedPreferences file.
 */
public class SPManager {

    private static final String SP_NAME = "etiekang_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key was never saved. Api reads "userToken" this way with an empty
     * default.
     */
    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }
}
