// Stand-in for Umeng share 7.x (com.umeng.socialize, not served): only the members the app calls.
// Shares report an error (client not installed) unless a test sets a result with UMShareAPI.setResult.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public void share() {
        final UMShareListener l = callback;
        // Success needs only a set result and non-null platform and media; the media contents are
        // never checked or sent.
        final boolean ok = UMShareAPI.result != null && platform != null && media != null;
        if (l != null) UMShareAPI.MAIN.post(() -> {
            l.onStart(platform);
            if (ok) l.onResult(platform);
            else l.onError(platform, new IllegalStateException(platform + " is not installed"));
        });
    }
}
