/*
 * RelativeLayout that shows up to four remote images, each sized as a square half the given width.
 * setImages first applies the size, then for each of the four paths either hides its slot or makes
 * it visible and loads the full URL through the app's Glide loader. When the width is not yet
 * known, the sizing step reschedules itself until the view reports a real width.
 */
package com.landelia.doulan.widget.view.live;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.GlideImageLoader;

import lib.util.HttpClient;

public class CoverIconsView extends RelativeLayout {
    private ImageView iv_img1, iv_img2, iv_img3, iv_img4;
    /**
     * inflate with attachToRoot true returns the root, which is this view itself; the
     * RelativeLayout cast relies on that.
     */
    private RelativeLayout parentView;

    public CoverIconsView(Context context) {
        super(context);
        init();
    }

    private void init() {
        parentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_live_cover_icons, this, true);
        iv_img1  = (ImageView) parentView.findViewById(R.id.iv_img1);
        iv_img2  = (ImageView) parentView.findViewById(R.id.iv_img2);
        iv_img3  = (ImageView) parentView.findViewById(R.id.iv_img3);
        iv_img4  = (ImageView) parentView.findViewById(R.id.iv_img4);
    }

    public CoverIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverIconsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CoverIconsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void setImageSize(int width) {
        // A zero width means no measurement yet; the retry reads getWidth after 250 ms and
        // reschedules again each time it is still 0.
        if (width == 0) {
            // 尚未完成布局时稍后按实际宽度重试
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setImageSize(getWidth());
                }
            }, 250);

        } else {
            // Each image gets width / 2 on both sides with integer division, e.g. width 301 gives
            // 150 by 150; the layout params are changed in place, so the size shows after the next
            // layout pass.
            iv_img1.getLayoutParams().width = width / 2;
            iv_img1.getLayoutParams().height = width /2 ;

            iv_img2.getLayoutParams().width = width / 2;
            iv_img2.getLayoutParams().height = width /2 ;

            iv_img3.getLayoutParams().width = width / 2;
            iv_img3.getLayoutParams().height = width /2 ;

            iv_img4.getLayoutParams().width = width / 2;
            iv_img4.getLayoutParams().height = width /2 ;
        }

    }

    /**
     * Passing 0 as width defers the sizing as described above, while the images start loading at
     * once.
     */
    public void setImages(int width, String img1, String img2, String img3, String img4) {
        setImageSize(width);

        if (HttpClient.isEmpty(img1)) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the other images stay in
            // place.
            iv_img1.setVisibility(View.INVISIBLE);
        } else {
            iv_img1.setVisibility(View.VISIBLE);
            // The stored path is expanded by ApiUrls.getFullImageUrl before loading; the same rule
            // applies to the other three slots.
            GlideImageLoader.loadPlaceholderImage(getContext(), iv_img1, ApiUrls.getFullImageUrl(img1));
        }

        if (HttpClient.isEmpty(img2)) {
            iv_img2.setVisibility(View.INVISIBLE);
        } else {
            iv_img2.setVisibility(View.VISIBLE);
            GlideImageLoader.loadPlaceholderImage(getContext(), iv_img2, ApiUrls.getFullImageUrl(img2));
        }

        if (HttpClient.isEmpty(img3)) {
            iv_img3.setVisibility(View.INVISIBLE);
        } else {
            iv_img3.setVisibility(View.VISIBLE);
            GlideImageLoader.loadPlaceholderImage(getContext(), iv_img3, ApiUrls.getFullImageUrl(img3));
        }

        if (HttpClient.isEmpty(img4)) {
            iv_img4.setVisibility(View.INVISIBLE);
        } else {
            iv_img4.setVisibility(View.VISIBLE);
            GlideImageLoader.loadPlaceholderImage(getContext(), iv_img4, ApiUrls.getFullImageUrl(img4));
        }
    }
}
