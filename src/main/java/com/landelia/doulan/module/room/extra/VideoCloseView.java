/*
 * Overlay that shows a supplied bitmap, built from layout_userclosevideo and hidden at the start.
 * Each constructor runs initView. initView inflates the layout into this view, keeps its image
 * child, and sets the view INVISIBLE, so the view holds its place in layout without drawing.
 * setImageBitmap passes the bitmap on to that child. The setVisibility override copies each
 * visibility change onto the child, so the two show and hide together.
 */
package com.landelia.doulan.module.room.extra;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;

/**
 * 主播退出直播间
 */
public class VideoCloseView extends RelativeLayout {

    private ImageView closeImage;

    public VideoCloseView(Context context) {
        super(context);
        initView();
    }

    public VideoCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public VideoCloseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_userclosevideo, this, true);
        // inflate with attachToRoot true adds the layout under this view, so the image is looked
        // up among this view's own children.
        closeImage = (ImageView) view.findViewById(R.id.iv_videoclose);
        setVisibility(View.INVISIBLE);
    }

    public void setImageBitmap(Bitmap b) {
        // A bitmap set before initView has found the image is dropped.
        if (closeImage != null)
            closeImage.setImageBitmap(b);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // closeImage is still null if setVisibility runs before initView assigns it, so the child
        // is skipped in that case.
        if (closeImage != null) {
            closeImage.setVisibility(visibility);
        }
    }
}
