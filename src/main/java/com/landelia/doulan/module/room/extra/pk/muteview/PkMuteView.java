/*
 * A RelativeLayout that inflates the PK mute layout into itself and starts out invisible. setMuted
 * then swaps the icon between the muted and unmuted drawables. Each of the four constructors ends
 * in initView, so the icon reference is set however the view is built, and showing the view is
 * left to the caller.
 */
package com.landelia.doulan.module.room.extra.pk.muteview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;

/**
 * 类说明：PK静音的状态
 */

public class PkMuteView extends RelativeLayout {

    private RelativeLayout muteLayout;
    private ImageView statusIcon;

    public PkMuteView(Context context) {
        super(context);
        initView();
    }

    public PkMuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PkMuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PkMuteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because the layout is attached to this view, inflate returns this view itself, so
        // muteLayout is this PkMuteView and the icon is looked up inside it.
        View view = inflater.inflate(R.layout.layout_pk_mute, this, true);
        muteLayout = (RelativeLayout) view;
        statusIcon = muteLayout.findViewById(R.id.iv_status_mute);
        setVisibility(INVISIBLE);
    }

    /**
     * 切换静音状态图标，
     * true:显示静音图标
     * false:显示非静音图标
     */
    public void setMuted(boolean state) {
        if (state) {
            statusIcon.setImageResource(R.drawable.pk_mute_on);
        } else {
            statusIcon.setImageResource(R.drawable.pk_mute_no);
        }
    }

}
