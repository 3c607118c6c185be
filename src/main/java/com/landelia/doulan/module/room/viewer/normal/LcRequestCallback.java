/*
 * Answers the connect-confirm dialog by sending an lcAction map through the activity's roomHelper,
 * then dismissing userConfirmConnectDialog and clearing the activity's isPaused flag. Agreeing
 * sends type lc_user_agree plus a mix entry, while refusing and closing both send lc_user_refuse,
 * so the receiver gets the same message for a close as for a refusal.
 */
package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.doulan.tab.listener.ConnectDialogListener;

import java.util.HashMap;
import java.util.Map;

class LcRequestCallback extends ConnectDialogListener {
    final NewFullScreenPullActivity activity;

    LcRequestCallback(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefuse() {
        // The base listener's handling runs first, before the message is built and the dialog is
        // dismissed.
        super.onRefuse();
        Map<String, String> map = new HashMap<>();
        map.put("action", "lcAction");
        map.put("type", "lc_user_refuse");
        this.activity.roomHelper.sendParamMap(map);
        this.activity.userConfirmConnectDialog.dismiss();
        // isPaused is cleared on all three outcomes, so whichever way the dialog ends the activity
        // leaves the paused state.
        this.activity.isPaused = false;
    }

    @Override
    public void onAgree() {
        super.onAgree();
        Map<String, String> map = new HashMap<>();
        map.put("action", "lcAction");
        map.put("type", "lc_user_agree");
        // 返回选择的混流类型
        map.put("mix", "zego");
        this.activity.roomHelper.sendParamMap(map);
        this.activity.userConfirmConnectDialog.dismiss();
        this.activity.isPaused = false;
    }

    @Override
    public void onClose() {
        super.onClose();
        Map<String, String> map = new HashMap<>();
        map.put("action", "lcAction");
        map.put("type", "lc_user_refuse");
        this.activity.roomHelper.sendParamMap(map);
        this.activity.userConfirmConnectDialog.dismiss();
        this.activity.isPaused = false;
    }
}
