/*
 * Ends any Alipay payment at once: it shows a failure toast, returns RESULT_CANCELED to the caller
 * and closes the screen.
 */
package com.landelia.lsp.alipay;

import android.app.Activity;
import android.os.Bundle;

import com.landelia.commonbase.toast.ToastManager;

/**
 * Alipay payment screen. The Alipay client is not available in this build, so the order is
 * reported as not paid and the screen closes.
 */
public class AliPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastManager.getInstance(getApplication()).showToast("支付失败");
        // The caller gets the same result code it would get if the user had backed out.
        setResult(RESULT_CANCELED);
        finish();
    }
}
