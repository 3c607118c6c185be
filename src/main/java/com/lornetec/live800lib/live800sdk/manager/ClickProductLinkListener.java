/*
 * Handles a clicked product link, given the Activity, LIVUserInfo and link text.
 */
package com.lornetec.live800lib.live800sdk.manager;

import android.app.Activity;

import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;

public interface ClickProductLinkListener {
    void onClick(Activity activity, LIVUserInfo liveUserInfo, String link);
}
