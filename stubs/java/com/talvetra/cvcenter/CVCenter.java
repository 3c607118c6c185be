// Stand-in for the face-detection SDK's model center (downloads the detection models with the app key; not served): no model server is reachable, so every load reports false.
package com.talvetra.cvcenter;

import android.content.Context;

import com.galravan.beauty.callback.BooleanCallback;
import com.talvetra.resdownloader.provider.AppKeyProvider;

public final class CVCenter {
    private static final CVCenter INSTANCE = new CVCenter();

    public static CVCenter getInstance() {
        return INSTANCE;
    }

    public void register(Context context, AppKeyProvider provider) {
    }

    public void loadModels(BooleanCallback callback, int level) {
        if (callback != null) callback.onResult(false);
    }
}
