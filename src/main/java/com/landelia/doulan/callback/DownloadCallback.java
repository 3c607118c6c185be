/*
 * A successful download may deliver a null File, so check it; an error carries a Throwable
 * annotated non-null.
 */
package com.landelia.doulan.callback;

import java.io.File;

public interface DownloadCallback {
    void onDownloadSuccess(@org.jetbrains.annotations.Nullable File file);

    void onDownloadError(@org.jetbrains.annotations.NotNull Throwable throwable);
}
