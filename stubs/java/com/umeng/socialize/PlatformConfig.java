// Stand-in for Umeng share 7.x (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId, weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
