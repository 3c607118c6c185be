// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
