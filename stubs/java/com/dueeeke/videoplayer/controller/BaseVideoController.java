// Stand-in for dkplayer 3.2 (com.dueeeke.videoplayer, not served): only the members the app calls; decodes no video.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {
    protected int mCurrentPlayState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // showNetWarning below always returns false, so no mobile-network warning is ever raised;
        // dkplayer's version checks for a mobile connection.
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected abstract int getLayoutId();

    public boolean showNetWarning() {
        return false;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }
}
