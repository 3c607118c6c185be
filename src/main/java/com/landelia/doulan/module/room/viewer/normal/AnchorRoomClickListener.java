/*
 * Click handler that moves the viewer to another anchor's room. When the anchor in info differs
 * from the current room's user, it closes the room helper and its socket, reports the entry
 * through liveFeedApi, marks the activity as jumping, and starts WatchLiveActivity with the target
 * room number.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.content.Intent;
import android.view.View;

import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.live.entity.SFMInfo;

import org.greenrobot.eventbus.EventBus;

class AnchorRoomClickListener implements View.OnClickListener {
    final NewFullScreenPullActivity activity;
    final SFMInfo info;

    AnchorRoomClickListener(NewFullScreenPullActivity activity, SFMInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Clicking the current room's own anchor does nothing.
        if (!activity.roomInfo.userid.equals(info.getAnchorUserId())) {
            activity.roomHelper.close();
            activity.roomHelper.closeSocket();
            activity.liveFeedApi.enterLiveRoom(info.getAnchorUserId(), info.getAnchorUserNumber());
            EventBus.getDefault().unregister(this);
            Intent intent = new Intent();
            intent.putExtra("ROOMNUMBER", info.getRoomnumber());
            activity.isJumpingToWatchLive = true;
            WatchLiveActivity.start(activity, intent);
        }
    }
}
