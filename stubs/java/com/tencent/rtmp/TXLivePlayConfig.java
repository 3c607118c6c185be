// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public float cacheTime = 5, minCacheTime = 1, maxCacheTime = 5;
    public boolean autoAdjustCacheTime = true;
    public int connectRetryCount = 3, connectRetryInterval = 3;

    public void setCacheTime(float time) {
        cacheTime = time;
    }

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
        autoAdjustCacheTime = autoAdjust;
    }

    public void setMinAutoAdjustCacheTime(float time) {
        minCacheTime = time;
    }

    public void setMaxAutoAdjustCacheTime(float time) {
        maxCacheTime = time;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    public void setConnectRetryInterval(int interval) {
        connectRetryInterval = interval;
    }
}
