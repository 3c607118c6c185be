/*
 * Shows a local camera stream being pushed and a remote stream being played, each in its own video
 * view, for a connect-mic session. Every constructor calls init, so the layout, both views and
 * both engines exist before startConnectMic or stopConnectMic can run. startConnectMic binds each
 * engine to its view and then shows the widget. stopConnectMic reverses this, stopping the
 * preview, the pusher and the player.
 */
package com.landelia.doulan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.doulan.R;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ShowerConnectMicView extends FrameLayout {


    private TXCloudVideoView pushView;
    private TXCloudVideoView pullView;
    private TXLivePusher txLivePusher;
    private TXLivePlayer txLivePlayer;
    public ShowerConnectMicView(@NonNull Context context) {
        super(context);
        init();
    }

    public ShowerConnectMicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowerConnectMicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShowerConnectMicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this as the root makes push_view and pull_view children of this frame, so
     * findViewById can find them here. The pusher and player are created once per view and reused
     * on every start and stop.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_shower_connect_mic, this);
        pushView = findViewById(R.id.push_view);
        pullView = findViewById(R.id.pull_view);
        txLivePusher = new TXLivePusher(getContext());
        txLivePlayer = new TXLivePlayer(getContext());
    }

    /**
     * The preview is bound to pushView before startPusher, and the player view is set before
     * startPlay, so each stream has a view to render into from the start. The widget becomes
     * visible only after both engines have been started.
     */
    public void startConnectMic(String pushUrl, String playUrl) {
        txLivePusher.startCameraPreview(pushView);
        txLivePusher.startPusher(pushUrl);
        txLivePlayer.setPlayerView(pullView);
        txLivePlayer.startPlay(playUrl,5);
        setVisibility(View.VISIBLE);
    }

    /**
     * The view is hidden before the engines stop. The camera preview started in startConnectMic is
     * stopped here as well.
     */
    public void stopConnectMic() {
        setVisibility(View.GONE);
        txLivePusher.stopCameraPreview(true);
        txLivePusher.stopPusher();
        txLivePlayer.stopPlay(true);
    }
}
