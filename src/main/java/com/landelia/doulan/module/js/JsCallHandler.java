/*
 * Adds the activity and owner to UrlCheckHelper as final fields, protected so that subclasses can
 * act on urls with them; this class overrides none of the url handling.
 */
package com.landelia.doulan.module.js;

import android.app.Activity;

import com.landelia.tbs.helper.UrlCheckHelper;

/**
 * Looks at the urls the page navigates to for the screen (activity) and its owner (the screen,
 * fragment or view holding the web view); no url is taken over here, so the page goes on.
 */
public class JsCallHandler extends UrlCheckHelper {

    protected final Activity activity;
    protected final Object owner;

    public JsCallHandler(Activity activity, Object owner) {
        this.activity = activity;
        this.owner = owner;
    }
}
