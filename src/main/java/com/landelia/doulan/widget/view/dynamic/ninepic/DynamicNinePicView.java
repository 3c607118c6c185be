/*
 * Shows up to nine thumbnails of a DynamicItem in nine fixed ImageViews and opens a large-picture
 * screen on tap. setImages stores the item, loads thumbnails into the first views, sets their
 * height and click listener, and hides the rest. The unused slots of a partly filled group of
 * three become invisible rather than gone. A tap builds a list that pairs each full image with its
 * thumbnail, then launches the screen registered as LARGEPICACTIVITY with the tapped index. Taps
 * do nothing until setActivity has been called.
 */
package com.landelia.doulan.widget.view.dynamic.ninepic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.activity.largepic.PicItem;

import java.util.ArrayList;

/**
 * desc: 动态9宫格图片
 */
public class DynamicNinePicView extends LinearLayout implements View.OnClickListener {

    public ImageView iv_img1;
    public ImageView iv_img2;
    public ImageView iv_img3;
    public ImageView iv_img4;
    public ImageView iv_img5;
    public ImageView iv_img6;
    public ImageView iv_img7;
    public ImageView iv_img8;
    public ImageView iv_img9;
    /**
     * The activity used to launch the viewer; while it is null, taps are ignored.
     */
    private Activity mActivity;
    /**
     * Rebuilt on every tap and passed to the viewer as the LIST extra.
     */
    private ArrayList<PicItem> mImgs;
    /**
     * The item from the last setImages call, whose image lists onClick reads.
     */
    private DynamicItem mDynamic;

    public DynamicNinePicView(Context context) {
        super(context);

        init();
    }

    public DynamicNinePicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public DynamicNinePicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DynamicNinePicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dynamic_picview, this, true);

        iv_img1 = (ImageView) findViewById(R.id.iv_img1);
        iv_img2 = (ImageView) findViewById(R.id.iv_img2);
        iv_img3 = (ImageView) findViewById(R.id.iv_img3);
        iv_img4 = (ImageView) findViewById(R.id.iv_img4);
        iv_img5 = (ImageView) findViewById(R.id.iv_img5);
        iv_img6 = (ImageView) findViewById(R.id.iv_img6);
        iv_img7 = (ImageView) findViewById(R.id.iv_img7);
        iv_img8 = (ImageView) findViewById(R.id.iv_img8);
        iv_img9 = (ImageView) findViewById(R.id.iv_img9);
    }

    private void toLargePic(int position) {
        Intent intent = new Intent();
        // The viewer gets the starting index under POSITION and the picture list under LIST.
        intent.putExtra("POSITION", position);
        intent.putExtra("LIST", mImgs);
        ActivityRouter.getLauncher("LARGEPICACTIVITY").launch(mActivity, intent);
    }

    @Override
    public void onClick(View v) {
        if (mActivity == null) return;

        mImgs = new ArrayList<>();
        // The list is rebuilt on each tap from the current dynamic so it matches the last setImages
        // call.
        ArrayList<String> imgs = mDynamic.imgs;
        if (imgs != null && imgs.size() != 0) {
            for (int i = 0; i < imgs.size(); i++) {
                PicItem item = new PicItem();
                item.large = imgs.get(i);
                // The thumbnail is taken at the same index as the full image, so the two lists are
                // read in step.
                item.thum = mDynamic.getImgs_thumb().get(i);
                mImgs.add(item);
            }
        }

        // Each view id maps to its zero-based index in the list, from iv_img1 as 0 up to iv_img9
        // as 8.
        switch (v.getId()) {
            case R.id.iv_img1:
                toLargePic(0);
                break;

            case R.id.iv_img2:
                toLargePic(1);
                break;

            case R.id.iv_img3:
                toLargePic(2);
                break;

            case R.id.iv_img4:
                toLargePic(3);
                break;

            case R.id.iv_img5:
                toLargePic(4);
                break;

            case R.id.iv_img6:
                toLargePic(5);
                break;

            case R.id.iv_img7:
                toLargePic(6);
                break;

            case R.id.iv_img8:
                toLargePic(7);
                break;

            case R.id.iv_img9:
                toLargePic(8);
                break;
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void showPics(int itemH, DynamicItem dynamic) {
        setImages(itemH, dynamic);
    }

    public void setImages(int itemH, DynamicItem dynamic) {
        mDynamic = dynamic;
        ArrayList<String> imgs = dynamic.getImgs_thumb();
        int size = 0;
        if (imgs != null && imgs.size() != 0) {
            // A null or empty thumbnail list leaves size at 0, so the second loop hides every
            // slot.
            size = Math.min(imgs.size(), 9);
        }
        ImageView[] imgViews = new ImageView[]{iv_img1, iv_img2, iv_img3, iv_img4, iv_img5, iv_img6, iv_img7, iv_img8, iv_img9};
        // Thumbnails past the ninth have no view and are not shown.
        for (int i = 0; i < size; i++) {
            GlideImageLoader.loadPlaceholderImage(getContext(), imgViews[i], imgs.get(i));

            imgViews[i].setVisibility(View.VISIBLE);
            // Only the height comes from the caller; the width is left to the inflated layout.
            imgViews[i].getLayoutParams().height = itemH;
            imgViews[i].setOnClickListener(this);
        }
        for (int i = size; i < 9; i++) {
            // Example: size 4 makes slots 4 and 5 INVISIBLE and slots 6 to 8 GONE. Size 3 or 6
            // makes every remaining slot GONE. Size 0 leaves slots 0 to 2 INVISIBLE.
            if ((size < 3 && i < 3) || (size < 6 && size > 3 && i < 6) || (size < 9 && size > 6 && i < 9)) {
                imgViews[i].setVisibility(View.INVISIBLE);
            } else {
                imgViews[i].setVisibility(View.GONE);
            }
            // Clearing the listener stops a slot hidden after an earlier, larger set from opening
            // the viewer.
            imgViews[i].setOnClickListener(null);
        }
    }
}
