/*
 * Handles share callbacks that arrive through the social SDK's callback activity and turns their
 * result into a ShareStatusData event on the default EventBus.
 */
package com.landelia.doulan.wxapi;

import com.landelia.commonbase.event.ShareStatusData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {

    private ShareStatusData shareStatus;

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        // One instance is created lazily and reused, so every post carries the same object with
        // its status overwritten.
        if (shareStatus == null) shareStatus = new ShareStatusData();
        // Mini-program launch responses return here without posting any status.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            // 跳转回来
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            return;
        }
        // Success posts status 2 and user cancel posts status 3; any other error code posts
        // nothing.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                shareStatus.status = 2;
                EventBus.getDefault().post(shareStatus);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                shareStatus.status = 3;
                EventBus.getDefault().post(shareStatus);
                break;
        }
    }
}
