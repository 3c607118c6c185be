// Stand-in for the KSY live streaming/player SDK (com.ksyun.media, not served; native codecs): only the members the app calls; keeps state, streams and decodes nothing.
package com.ksyun.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import java.io.IOException;

public class KSYTextureView extends FrameLayout implements IMediaPlayer {
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());
    private String dataSource;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private KSYMediaPlayer.KSYDecodeMode decodeMode = KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE;
    private int scalingMode, prepareTimeout, readTimeout;
    private boolean playing, prepared, background;
    private long position;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("empty data source");
        dataSource = path;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
        decodeMode = mode;
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
        this.prepareTimeout = prepareTimeout;
        this.readTimeout = readTimeout;
    }

    public void prepareAsync() {
        if (dataSource == null) return;
        // Reports prepared on the next main-loop pass without opening the source; the SDK calls
        // onPrepared only once the stream is open.
        MAIN.post(() -> {
            prepared = true;
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
    }

    public void start() {
        if (prepared) playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void reset() {
        stop();
        dataSource = null;
        position = 0;
    }

    public void release() {
        reset();
        preparedListener = null;
    }

    public void seekTo(long msec) {
        position = Math.max(0, msec);
    }

    public void runInForeground() {
        background = false;
    }

    public void runInBackground(boolean keepAudio) {
        background = true;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        // Always 0 here, and the position moves only through seekTo; the SDK reports the real
        // length and playback position.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    public int getBufferPercentage() {
        return 0;
    }
}
