// Stand-in for the beauty SDK's resource downloader (downloads the detection models; not served): the app key its requests are made with.
package com.talvetra.resdownloader.provider;

public abstract class AppKeyProvider {
    public abstract String getAppKey();
}
