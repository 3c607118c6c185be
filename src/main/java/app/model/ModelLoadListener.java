/*
 * When a download finishes, asks the resource checker to verify the resources. If that returns
 * false, it reports failure by passing null to the callback, when one was given, and logs an
 * error; on true nothing more happens here.
 */
package app.model;

import app.callback.StringArrayCallback;

import com.galravan.mdlog.MDLog;
import com.talvetra.resdownloader.DownloadListener;

public final class ModelLoadListener extends DownloadListener {
    public final ResourceChecker loader;
    public final StringArrayCallback callback;

    public ModelLoadListener(ResourceChecker loader, StringArrayCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (!loader.checkResources(callback)) {
            if (callback != null) {
                callback.onResult(null);
            }
            MDLog.e("CVCENTER_", "MMCV模型加载失败");
        }
    }
}
