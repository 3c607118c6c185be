/*
 * Supplies a map of header names to values for a given URL.
 */
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {

    Map<String, String> getHeaders(String url);

}
