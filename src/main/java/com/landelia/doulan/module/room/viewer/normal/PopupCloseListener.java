package com.landelia.doulan.module.room.viewer.normal;

import android.view.View;

import com.landelia.doulan.callback.SimpleCallback;

/**
 * On close, cancels any pending connect timer and the gift notice dialog, then shows the gift view
 * again.
 */
class PopupCloseListener implements SimpleCallback {
    final NewFullScreenPullActivity.PopupParent parent;

    PopupCloseListener(NewFullScreenPullActivity.PopupParent parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        if (parent.activity.connectTimer != null) {
            parent.activity.connectTimer.cancel();
        }
        // noticeSendGiftDialog must not be null here; only whether it is showing is checked.
        if (parent.activity.noticeSendGiftDialog.isShowing()) {
            parent.activity.noticeSendGiftDialog.dismiss();
        }
        parent.activity.giftRoomView.setVisibility(View.VISIBLE);
    }
}
