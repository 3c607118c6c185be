/*
 * purchase only shows a fixed failure toast through the application's ToastManager, whatever the
 * sku; consumePurchase has an empty body.
 */
package com.landelia.googlepay;

import android.app.Activity;

import com.landelia.commonbase.toast.ToastManager;

/**
 * Google Play in-app purchase. Billing is not available in this build: a purchase never
 * completes, so no GooglePayResultData is posted and nothing is ever consumed.
 */
public class GooglePayHelper {
    /**
     * Read only for its Application, which the toast uses.
     */
    private final Activity activity;

    public GooglePayHelper(Activity activity) {
        this.activity = activity;
    }

    public void purchase(String skuId) {
        ToastManager.getInstance(activity.getApplication()).showToast("支付失败");
    }

    public void consumePurchase() {
    }
}
