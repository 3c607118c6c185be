/*
 * Builds a title bar from the liv_view_actionbar1 layout, with the same themed background, back
 * area, title, user button and info area. A click on the back area calls the BackListener if one
 * is set, or else finishes the context cast to Activity. The info area gets no click handler here;
 * only its visibility is controlled, through setlivInfoRl.
 */
package com.lornetec.live800lib.ui.view.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.view.color.LIVColor;
import com.lornetec.live800lib.util.MResource;

public class ActionbarView1 extends RelativeLayout {

    private RelativeLayout root;
    public ImageView backBtn;
    public TextView titleTv;
    public TextView userBtn;
    BackListener listener;
    private Context context;
    private RelativeLayout liv_back_rl;
    private RelativeLayout liv_info_rl;
    private SwitchListener switchListener;

    public interface BackListener {
        void onBack();
    }

    public interface SwitchListener {
        void onSwitch();
    }

    public ActionbarView1(Context context) {
        super(context);
        this.root = null;
        this.backBtn = null;
        this.titleTv = null;
        this.userBtn = null;
        this.listener = null;
        this.context = null;
        this.liv_back_rl = null;
        this.liv_info_rl = null;
        this.switchListener = null;
        // The context is stored without checks, so callers who rely on the default back action
        // must pass an Activity.
        this.context = context;
        initView(context);
    }

    private void initView(final Context context) {
        View rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_view_actionbar1"), this, true);
        liv_back_rl = (RelativeLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_back_rl"));
        liv_info_rl = (RelativeLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_info_rl"));
        root = (RelativeLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_root"));
        // The theme string must be a color that Color.parseColor accepts, or the constructor
        // throws.
        root.setBackgroundColor(Color.parseColor(LIVColor.getThemeColor()));
        backBtn = (ImageView) rootView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_back_btn"));
        liv_back_rl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a setListener call made after
                // construction still takes effect.
                if (listener != null) {
                    listener.onBack();
                } else {
                    ((Activity) context).finish();
                }
            }
        });
        titleTv = (TextView) rootView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_title_tv"));
        userBtn = (TextView) rootView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_user_btn"));
    }

    public void setListener(BackListener listener) {
        this.listener = listener;
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setTitle(String title) {
        this.titleTv.setText(title);
    }

    /**
     * flag goes straight to setVisibility and should be a View visibility constant.
     */
    public void setlivInfoRl(int flag) {
        liv_info_rl.setVisibility(flag);
    }
}
