/*
 * Handles the star rank dialog. Closing it shows the gift room view again and dismisses the
 * dialog. Choosing a room s other than the current room number closes the room helper and socket
 * and starts WatchLiveActivity for s, while choosing the current room only shows a toast.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.newpro.module.live.fansgroup.dialog.LiveRankStarDialog;

import org.greenrobot.eventbus.EventBus;

class RankStarRoomListener implements LiveRankStarDialog.StarRankListener {
    final NewFullScreenPullActivity.Adapter adapter;

    RankStarRoomListener(NewFullScreenPullActivity.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClose() {
        adapter.activity.giftRoomView.setVisibility(View.VISIBLE);
        adapter.activity.liveRankStarDialog.dismiss();
    }

    @Override
    public void onPrivateChat(String s) {
        // TextUtils.equals treats two nulls as equal, so a null s together with a null roomNumber
        // also leads to the toast.
        if (!TextUtils.equals(s, adapter.activity.roomNumber)) {
            // The jumping flag is set before the room helper is closed, so it is already true
            // while the old room shuts down.
            adapter.activity.isJumpingToWatchLive = true;
            adapter.activity.roomHelper.close();
            adapter.activity.roomHelper.closeSocket();
            EventBus.getDefault().unregister(this);
            Intent intent = new Intent();
            intent.putExtra("ROOMNUMBER", s);

            WatchLiveActivity.start(adapter.activity, intent);
        } else {
            adapter.activity.showToastShort("已在当前直播间！");
        }
    }
}
