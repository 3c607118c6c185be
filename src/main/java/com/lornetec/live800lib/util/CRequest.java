/*
 * Splits the query part of a URL into a map of raw strings.
 */
package com.lornetec.live800lib.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析 url 的查询参数（? 之后的 k=v&k=v），值不解码；没有参数时返回 null
 */
public class CRequest {

    public static Map<String, String> urlRequest(String url) {
        if (url == null) return null;
        int q = url.indexOf('?');
        // A URL with no '?' or with nothing after it gives null, not an empty map.
        if (q < 0 || q == url.length() - 1) return null;
        Map<String, String> params = new HashMap<>();
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            // The split is at the first '=', so "x=1=2" gives x → "1=2"; for "a=1&b&&a=3", a ends
            // as "3", b as "", and the empty pair is skipped.
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
            else if (!pair.isEmpty()) params.put(pair, "");
        }
        return params;
    }
}
