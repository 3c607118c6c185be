/*
 * Receives the WeChat payment result: it builds the API with the app id from ShareCache and passes
 * it the launching intent, and the SDK then calls onResp, which shows the outcome as a toast and
 * closes the activity.
 */
package com.landelia.doulan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.landelia.commonbase.cache.ShareCache;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.application.App;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, ShareCache.getCache(getApplication()).WEIXIN_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent matches what is handled when this running activity is
        // launched again.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are handled, and other types leave the activity open; errCode 0
        // shows the success toast, any other code the failure toast, and both finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //支付返回回调
            if (resp.errCode == 0) {
                ToastManager.getInstance(App.getInstance()).showToast("支付成功");
                finish();
            } else {
                ToastManager.getInstance(App.getInstance()).showToast("支付失败");
                finish();
            }
        }
    }
}
