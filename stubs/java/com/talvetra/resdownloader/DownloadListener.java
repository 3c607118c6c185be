// Stand-in for the beauty SDK's resource downloader (downloads the detection models; not served): its download callback.
package com.talvetra.resdownloader;

public abstract class DownloadListener {
    public abstract void onSuccess();
}
