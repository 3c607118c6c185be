/*
 * Appends a token query parameter and then from=android, using "?" or "&" depending on whether the
 * URL already has a query.
 */
package com.landelia.commonbase.config;

import lib.util.StringUtil;

public class UrlUtils {
    private static String appendFromParam(String url) {
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        String flagParam = "?";
        if (url.contains("?")) {
            flagParam = "&";
        }
        // Any "from" substring blocks the append, so "a?from=ios" stays unchanged.
        if (url.contains("from")) {
            flagParam = "";
        }
        String fromParam = "";
        if (!url.contains("from")) {
            fromParam = "from=android";
        }
        url = url + flagParam + fromParam;
        return url;
    }

    public static String appendTokenParam(String url, String token) {
        // An empty URL is returned unchanged.
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        String flagParam = "?";
        if (url.contains("?")) {
            flagParam = "&";
        }
        String tokenParam = "token=" + token;
        // Any "token" substring suppresses the token parameter; "x?a=1" with token "t" becomes
        // "x?a=1&token=t&from=android".
        if (url.contains("token")) {
            tokenParam = "";
            flagParam = "";
        }
        url = url + flagParam + tokenParam;
        url = appendFromParam(url);
        return url;
    }
}
