/*
 * Lazily created singleton that forwards a URL string, a Uri or a resource id to a Fresco
 * SimpleDraweeView.
 */
package com.belnorex.common.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoader {

    public static final String S_DEFAULT_STRING = "imageLoader";
    /**
     * 单例对象
     */
    private static ImageLoader instance = null;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {

        // Locks on the class on every call, so concurrent first calls still create only one
        // instance.
        synchronized (ImageLoader.class) {
            if (instance == null) {
                instance = new ImageLoader();
            }
        }

        return instance;
    }

    public void loadImage(final SimpleDraweeView simpleDraweeView, String url) {
        simpleDraweeView.setImageURI(Uri.parse(url));
    }

    public void loadImage(final SimpleDraweeView simpleDraweeView, Uri uri) {
        simpleDraweeView.setImageURI(uri);
    }

    public void loadImage(final SimpleDraweeView simpleDraweeView, int resId) {
        simpleDraweeView.setImageURI("res://"
                + S_DEFAULT_STRING + "/" + resId);
    }


}
