// Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer, not served): only the members the app calls; decodes no video.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
    public abstract void setDataSource(String path, java.util.Map<String, String> headers);

    public abstract void start();

    public abstract void pause();

    public abstract void release();
}
