/*
 * An overlay that inflates layout_anchor_leave into itself and starts hidden. setImageBitmap sets
 * its inner image, and setVisibility keeps that image in step with the container. All four
 * constructors call initView after super, so the setup is the same however the view is created.
 */
package com.landelia.doulan.module.room.extra;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.doulan.R;

public class VideoPauseView extends RelativeLayout {

    private ImageView pauseImage;


    public VideoPauseView(Context context) {
        super(context);
        initView();
    }

    public VideoPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoPauseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor_leave, this, true);
        // Looked up only inside the tree just inflated, so it finds this layout's image even
        // though another layout uses the same id.
        pauseImage = (ImageView) inflate.findViewById(R.id.iv_videoclose);
        // Called after pauseImage is assigned, so the override hides the image as well.
        setVisibility(INVISIBLE);
    }

    public void setImageBitmap(Bitmap bm) {
        // Does nothing if the layout has no such image view.
        if (pauseImage != null)
            pauseImage.setImageBitmap(bm);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The null check covers any call made before initView assigns the image.
        if (pauseImage != null)
            pauseImage.setVisibility(visibility);
    }
}
