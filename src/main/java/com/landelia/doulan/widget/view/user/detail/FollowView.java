/*
 * Shows a follow button as an icon plus a label inflated from a layout. Every constructor inflates
 * it through init, and callers then switch between the followed and not-followed icon and text
 * with setData.
 */
package com.landelia.doulan.widget.view.user.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapHelper;

public class FollowView extends RelativeLayout {
    private ImageView iv_status;
    private TextView tv_status;

    public FollowView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Because attachToRoot is true, inflate returns this view itself, so the lookups below
        // search the inflated children now attached to it.
        View linearLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_followbtn, this, true);
        iv_status = (ImageView) linearLayout.findViewById(R.id.iv_status);
        tv_status = (TextView) linearLayout.findViewById(R.id.tv_status);
    }

    /**
     * Only the image and the label change here. Each branch checks its view for null, so a layout
     * missing one id still updates the other.
     */
    public void setData(boolean bFollowed) {
        if (bFollowed) {
            if (null != iv_status) {
                iv_status.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.watch_video_like_on));
            }
            if (null != tv_status) {
                tv_status.setText(getResources().getString(R.string.userinfo_followbtn_txt_on));
            }
        } else {
            if (null != iv_status) {
                iv_status.setImageBitmap(BitmapHelper.getInstance().loadBitmap(R.drawable.watch_video_like_no));
            }
            if (null != tv_status) {
                tv_status.setText(getResources().getString(R.string.userinfo_followbtn_txt_no));
            }
        }
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needs API 21 for the four-argument RelativeLayout constructor, and still runs the same init.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FollowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
