package com.belnorex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before upload.
 */
public class CompressedImageUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes srcPath, downsampled so that its longest side is at most 1280 pixels, and writes
     * it to dstPath as a JPEG of the given quality (srcPath and dstPath may be the same file).
     *
     * @return dstPath
     */
    public static String compressImage(Context context, String srcPath, String dstPath, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while ((longest + sampleSize - 1) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + srcPath);
        }
        FileOutputStream out = new FileOutputStream(dstPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return dstPath;
    }
}
