/*
 * Forwards every onClickUser from UserClickListener to onUserClick, which is empty here for
 * subclasses to override.
 */
package com.landelia.doulan.widget.view.roomuser.onlineuser;

/**
 * Listener of the voice room's user list: a tap on a user arrives at onUserClick.
 */
public class AudioRoomUserListListener extends UserClickListener {

    public void onUserClick(String userid) {
    }

    @Override
    public void onClickUser(String uid) {
        onUserClick(uid);
    }
}
