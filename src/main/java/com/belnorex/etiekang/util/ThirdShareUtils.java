/*
 * One static call builds a ShareAction from the given content, limits the board to four platforms
 * and opens it. The outcome comes back through a listener that shows a toast for success, failure
 * or cancel.
 */
package com.belnorex.etiekang.util;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Opens the share board (WeChat, WeChat moments, QQ, Qzone) for a text, title, image and link.
 */
public class ThirdShareUtils {

    /**
     * activity is final because the anonymous listener uses it for its toasts.
     */
    public static void thirdShare(final Activity activity, String text, String title, UMImage image, String targetUrl) {
        // Each with call sets one part of the share. setCallback comes before open so that the
        // listener is attached when the board appears.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withText(text)
                .withTitle(title)
                .withMedia(image)
                .withTargetUrl(targetUrl)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The Throwable is not shown, so every error gives the same toast.
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .open();
    }
}
