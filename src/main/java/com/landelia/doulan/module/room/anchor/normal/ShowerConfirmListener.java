/*
 * Answers the lianmai request described by info from a confirm dialog by sending an lcAction
 * message map through roomHelper and recording the outcome in inMicConnection. Cancel sends
 * lc_shower_refuse and sets the flag to false; confirm sends lc_shower_agree2 with the requester's
 * user number as lc_roomnumber and sets it to true.
 */
package com.landelia.doulan.module.room.anchor.normal;

import com.landelia.doulan.bean.ShowerInfo;
import com.landelia.doulan.callback.ConfirmDialogCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 连麦确认弹窗回调
 */
class ShowerConfirmListener implements ConfirmDialogCallback {
    final FullScreenPushActivity activity;
    final ShowerInfo info;

    ShowerConfirmListener(FullScreenPushActivity activity, ShowerInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onCancel() {
        // 拒绝连麦
        Map<String, String> msgMap = new HashMap<String, String>();
        msgMap.put("action", "lcAction");
        msgMap.put("type", "lc_shower_refuse");
        activity.roomHelper.sendParamMap(msgMap);
        // The flag is set right after sending, without waiting for any reply.
        activity.inMicConnection = false;
    }

    @Override
    public void onConfirm() {
        // 同意连麦
        Map<String, String> msgList = new HashMap<String, String>();
        msgList.put("action", "lcAction");
        msgList.put("type", "lc_shower_agree2");
        msgList.put("lc_roomnumber", info.getUserNumber());
        activity.roomHelper.sendParamMap(msgList);
        activity.inMicConnection = true;
    }
}
