// Stand-in for the KSY live streaming/player SDK (com.ksyun.media, not served; native codecs): only the members the app calls; keeps state, streams and decodes nothing.
package com.ksyun.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();
}
