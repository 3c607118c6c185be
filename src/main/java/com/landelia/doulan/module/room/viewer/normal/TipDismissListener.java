/*
 * Dialog dismiss listener that simulates a click on the holder's pointLayout, so closing the tip
 * dialog runs that layout's click handler.
 */
package com.landelia.doulan.module.room.viewer.normal;

import android.content.DialogInterface;

class TipDismissListener implements DialogInterface.OnDismissListener {
    final NewFullScreenPullActivity.Adapter adapter;
    final NewFullScreenPullActivity.Adapter.ItemHolder holder;

    TipDismissListener(NewFullScreenPullActivity.Adapter adapter, NewFullScreenPullActivity.Adapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // callOnClick does nothing and returns false when no click listener is attached.
        holder.pointLayout.callOnClick();
    }

}
