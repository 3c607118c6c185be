// Stand-in for Umeng share 7.x (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize.bean;

/**
 * Far fewer platforms than the library's enum.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
