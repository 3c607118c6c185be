/*
 * Holds the header name that HttpApi.postJson sends the token under.
 */
package com.landelia.doulan.kotlin.http;

public final class HttpConstants {
    public static final String HEADER_TOKEN = "token";
}
