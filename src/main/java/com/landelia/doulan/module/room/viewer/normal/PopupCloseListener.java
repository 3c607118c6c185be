/*
 * Completion callback that cancels the activity's connect timer if one exists, dismisses the
 * send-gift notice dialog when it is showing, and makes the gift room view visible again.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.view.View;

import com.landelia.doulan.callback.SimpleCallback;

class PopupCloseListener implements SimpleCallback {
    final NewFullScreenPullActivity activity;

    PopupCloseListener(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (activity.connectTimer != null) {
            activity.connectTimer.cancel();
        }
        if (activity.noticeSendGiftDialog.isShowing()) {
            activity.noticeSendGiftDialog.dismiss();
        }
        activity.giftRoomView.setVisibility(View.VISIBLE);
    }
}
