// Stand-in for the UMeng share and sign-in SDK: an image attached to a share, given as a
// drawable or mipmap resource of the app.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "UMImage(res 0x" + Integer.toHexString(resId) + ")";
    }
}
