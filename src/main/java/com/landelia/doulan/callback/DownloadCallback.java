package com.landelia.doulan.callback;

import java.io.File;

/**
 * Success or failure of a download.
 */
public interface DownloadCallback {
    /**
     * The file is annotated differently from the throwable below, so the two declarations are not
     * interchangeable.
     */
    void onDownloadSuccess(@j.b.a.e_2 File file);

    void onDownloadError(@j.b.a.d_2 Throwable throwable);
}
