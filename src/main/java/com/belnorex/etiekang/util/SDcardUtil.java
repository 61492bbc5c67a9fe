package com.belnorex.etiekang.util;

import android.content.Context;
import android.net.Uri;

import com.belnorex.common.utils.HeadImageUtils;

/**
 * Storage helpers.
 */
public class SDcardUtil {

    /**
     * File path behind uri; same lookup as HeadImageUtils.getRealFilePath.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        return HeadImageUtils.getRealFilePath(context, uri);
    }
}
