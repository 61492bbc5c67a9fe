package com.belnorex.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Camera capture and square crop for the avatar and cover pictures. The results come back to the
 * fragment's onActivityResult: REQUEST_CAMERA after the camera (picture at imageUriFromCamera),
 * REQUEST_CROP after the crop (picture at cropImageUri).
 */
public class HeadImageUtils {

    public static final int REQUEST_CAMERA = 5001;
    public static final int REQUEST_CROP = 5003;

    public static Uri imageUriFromCamera;
    public static Uri cropImageUri;

    /**
     * Opens the camera, which writes its picture to a new file in the app's pictures folder.
     */
    public static void openCameraImage(Fragment fragment, Context context) {
        File file = new File(getPictureDir(context), System.currentTimeMillis() + ".jpg");
        imageUriFromCamera = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Crops src to a 300x300 square written to a new file in the same folder.
     */
    public static void cropImage(Fragment fragment, Context context, Uri src) {
        File file = new File(getPictureDir(context), "crop_" + System.currentTimeMillis() + ".jpg");
        cropImageUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * File path behind uri: the path itself for file (or scheme-less) uris, the media store's
     * DATA column for content uris, null when it cannot be found.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    private static File getPictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
