/*
 * Web-requested actions for a host to handle, extending WebEventListener so that one implementer
 * receives both groups of callbacks.
 */
package com.landelia.commonbase.web;

public interface WebActionListener extends WebEventListener {

    void tokenInvalid();

    void blueTitle();

    void callPhone(String phone);

    void goDetail(String roomId);

    void goLiveRoom(String userId, String source);

    void goAppCenter();

    void openInvite(String id);

    void goAuthentication();

    void shareDown(String downUrl);
}
