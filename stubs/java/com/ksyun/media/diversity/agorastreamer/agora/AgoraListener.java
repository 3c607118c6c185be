// Stand-in for the KSY live streaming/player SDK (com.ksyun.media, not served; native codecs): only the members the app calls; keeps state, streams and decodes nothing.
package com.ksyun.media.diversity.agorastreamer.agora;

public interface AgoraListener {
    void onUserEnableVideo(String user, boolean enabled);

    void onUserJoin(String user);

    void onUserLeave(String user);

    void onSelfLeave();
}
