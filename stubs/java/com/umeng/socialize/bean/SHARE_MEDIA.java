// Stand-in for the UMeng share and sign-in SDK: the platforms a share or a sign-in goes to
// (only the ones this app uses).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
