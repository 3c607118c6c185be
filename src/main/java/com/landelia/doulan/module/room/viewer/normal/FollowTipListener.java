/*
 * Listener for the room follow-tip view. Following calls updateFavorite with the room's user id,
 * room number and nickname when the viewer is logged in, and otherwise starts login. Hiding sets
 * the popup holder's tip view to GONE, and both hooks run the base listener's method first.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.view.View;

import com.landelia.doulan.widget.view.roomfollow.RoomFollowTipView;

class FollowTipListener extends RoomFollowTipView.Listener {
    final NewFullScreenPullActivity.Adapter adapter;
    final NewFullScreenPullActivity.Adapter.ItemHolder popupHolder;

    FollowTipListener(NewFullScreenPullActivity.Adapter adapter, NewFullScreenPullActivity.Adapter.ItemHolder popupHolder) {
        this.adapter = adapter;
        this.popupHolder = popupHolder;
    }

    @Override
    public void onFollow() {
        super.onFollow();
        if (adapter.activity.isLogin()) {
            adapter.activity.updateFavorite(adapter.activity.roomInfo.userid,
                    adapter.activity.roomNumber,
                    adapter.activity.roomInfo.nickname);
        } else {
            // A logged-out follow only opens login; the follow is not repeated here afterwards.
            adapter.activity.login();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        popupHolder.followTipView.setVisibility(View.GONE);
    }
}
