/*
 * On cancel, sends an lcAction message of type lc_user_recall through the room helper, then clears
 * the activity's paused flag.
 */
package com.landelia.doulan.module.room.viewer.normal;

import com.landelia.doulan.callback.CancelCallback;

import java.util.HashMap;
import java.util.Map;

class RecallCancelListener implements CancelCallback {
    final NewFullScreenPullActivity activity;

    RecallCancelListener(NewFullScreenPullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("action", "lcAction");
        params.put("type", "lc_user_recall");
        activity.roomHelper.sendParamMap(params);
        // The flag is cleared only after the message has been handed to the room helper.
        activity.isPaused = false;
    }
}
