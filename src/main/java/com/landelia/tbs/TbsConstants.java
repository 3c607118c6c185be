/*
 * Shared strings for the web view: the default user agent, the Referer header name, the camera
 * picture folder, and the feedback and debug page addresses.
 */
package com.landelia.tbs;

public class TbsConstants {
    public static final String USER_AGENT = "User-Agent:Android";
    public static final String REFERER = "Referer";
    public static final String FOLDER_NAME = "MyApp";

    // feedback url
    public static final String FEEDBACK_URL = "http://soft.imtt.qq.com/browser/tes/feedback.html";

    // debug url
    public static final String DEBUG_URL = "http://debugtbs.qq.com";
}
