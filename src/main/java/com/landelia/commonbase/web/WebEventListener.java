/*
 * Callbacks for web game and share events; the two onGetShareUrlFromWeb overloads differ in that
 * one also passes a share source and room ID.
 */
package com.landelia.commonbase.web;

public interface WebEventListener {
    
    void onWebGameLoadComplete();

    void onGetShareUrlFromWeb(String shareUrl);

    void onGetShareUrlFromWeb(String shareUrl, String shareFrom, String roomId);

    void onWebGameCallShowGift(String giftId, String giftNum);

    void onWebGameCallSendGift(String giftId);
    
    void onWebGameRefreshBalance(String balance);
}
