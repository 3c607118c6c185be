/*
 * Two-state switch between video and voice. Each click flips the state, swaps both icons between
 * their on and off drawables, slides the thumb view and tells the optional SwitchListener. Callers
 * can also poll isVideoSelected or isVoiceSelected at any time.
 */
package com.landelia.doulan.widget.view.user.oto;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landelia.doulan.R;

public class InfoVideoVoiceSwitch extends LinearLayout implements View.OnClickListener{

    private static final int STATE_VIDEO = 0;
    private static final int STATE_VOICE = 1;
    /**
     * Thumb slide time in milliseconds.
     */
    private static final long ANIM_DURATION = 100;

    private SwitchListener listener;
    private ImageView videoIcon;
    private ImageView voiceIcon;
    private View thumb;

    /**
     * Starts at video without calling switchToVideo, so the icons and thumb stay as inflated and
     * no listener is told.
     */
    private int state = STATE_VIDEO;

    public InfoVideoVoiceSwitch(Context context) {
        super(context);
        initView();
    }

    public InfoVideoVoiceSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoVideoVoiceSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public InfoVideoVoiceSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_info_videovoiceswitch,this,true);
        videoIcon = (ImageView) view.findViewById(R.id.iv_switch_video);
        voiceIcon = (ImageView) view.findViewById(R.id.iv_switch_voice);
        thumb = view.findViewById(R.id.v_on_bg);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (state == STATE_VIDEO){
            switchToVoice();
        }else if (state == STATE_VOICE){
            switchToVideo();
        }

    }

    public boolean isVideoSelected(){
        return state == STATE_VIDEO;
    }

    public boolean isVoiceSelected(){
        return state == STATE_VOICE;
    }

    private void switchToVideo(){
        state = STATE_VIDEO;
        videoIcon.setImageResource(R.drawable.vv_switch_video_on);
        voiceIcon.setImageResource(R.drawable.vv_switch_voice_no);
        // Zero returns the thumb to its laid-out position; the animation starts on its own without
        // a start call.
        thumb.animate().translationX(0).setDuration(ANIM_DURATION);

        // The listener runs after state and icons change, so isVideoSelected already returns true
        // inside the callback.
        if (listener != null)listener.onVideoSelected();
    }

    private void switchToVoice(){
        state = STATE_VOICE;
        videoIcon.setImageResource(R.drawable.vv_switch_video_no);
        voiceIcon.setImageResource(R.drawable.vv_switch_voice_on);
        // Slides by the thumb's own width, e.g. 60 px for a 60 px thumb; before the first layout
        // the width is 0 and the thumb does not move.
        thumb.animate().translationX(thumb.getWidth()).setDuration(ANIM_DURATION);

        if (listener != null)listener.onVoiceSelected();
    }

    public void setListener(SwitchListener listener) {
        this.listener = listener;
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the callback
     * they need.
     */
    public static class SwitchListener{
        public void onVideoSelected(){}
        public void onVoiceSelected(){}
    }
}
