/*
 * One callback per button on the user card; an implementer must handle all seven.
 */
package com.landelia.doulan.callback;

/**
 * The buttons of the user card.
 */
public interface UserInfoListener {

    void onSettingsClick();

    void onBlockClick();

    void onFollowClick();

    void onCallClick();

    void onPrivateMessageClick();

    void onUserCenterClick();

    void onCopyClick();
}
