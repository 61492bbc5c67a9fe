/*
 * Deserializes a JSON string into an instance of the given class, using a new Gson on every call.
 */
package com.belnorex.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 将Json字符串转换为对象
 */
public class GsonUtils {
    /**
     * 将Json字符串转换成对应的Model对象
     *
     * @param jsonResult
     * @param clz
     * @param <T>
     * @return
     */
    public static <T> T jsonToBean(String jsonResult, Class<T> clz) {

        // Null, empty text, or any exception Gson throws while parsing all give null, so callers
        // cannot tell bad input from a JSON null.
        if (jsonResult != null) {
            String json = jsonResult;
            try {
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    return gson.fromJson(json, clz);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
