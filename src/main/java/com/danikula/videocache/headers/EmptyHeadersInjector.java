/*
 * Header injector that returns a new, empty, mutable map for every URL.
 */
package com.danikula.videocache.headers;

import java.util.HashMap;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<String, String>();
    }

}
