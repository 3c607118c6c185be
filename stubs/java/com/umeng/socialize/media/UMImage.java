// Stand-in for Umeng share 7.x (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private final int resId;

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public UMImage(Context context, java.io.File file) {
        super(file.getPath());
        this.resId = 0;
    }

    public UMImage(Context context, String url) {
        super(url);
        this.resId = 0;
    }
}
