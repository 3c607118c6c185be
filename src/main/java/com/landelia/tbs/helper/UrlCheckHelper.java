/*
 * The base check claims no url, so every navigation stays with the page.
 */
package com.landelia.tbs.helper;

/**
 * Looks at each url a page navigates to; true means the app handled it and the page stays.
 */
public class UrlCheckHelper {

    public boolean check(String url) {
        return false;
    }
}
