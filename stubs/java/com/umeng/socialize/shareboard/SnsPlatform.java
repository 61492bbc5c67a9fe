// Stand-in for the UMeng share and sign-in SDK: one entry of the share board, i.e. a platform and
// the word the board shows for it.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public final SHARE_MEDIA platform;
    public final String showWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        switch (platform) {
            case QQ:
                showWord = "QQ";
                break;
            case QZONE:
                showWord = "QQ空间";
                break;
            case WEIXIN:
                showWord = "微信";
                break;
            default:
                showWord = "微信朋友圈";
                break;
        }
    }
}
