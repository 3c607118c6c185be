/*
 * Shows a full-screen, swipeable pager of pictures, one LargePicFragment per PicItem. onGetIntent
 * builds the picture list from the intent extras, and onFindView finds the banner. afterOnCreate
 * uses both, so it needs them to have run first. The activity listens on the default EventBus and
 * finishes when a fragment posts the string "close_LargePicActivity", for example when the user
 * taps a remote image.
 */
package com.landelia.doulan.widget.activity.largepic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landelia.commonbase.adapter.base.BaseListFragmentAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import lib.viewpager.banner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LargePicActivity extends BaseRouterActivity {
    private ConvenientBanner cb_photo;
    /**
     * Pictures shown by the pager. By the end of onGetIntent it holds no null entries.
     */
    private ArrayList<PicItem> mImages;
    private int currentPosition;
    private PicItem mPhoto;


    /**
     * With a single picture the indicator dots are hidden. With more, one dot per picture is drawn
     * from the off and on drawables, centered at the bottom. For example, 3 pictures give 3 dots.
     * Looping is turned off in both branches, so paging stops at the first and last picture.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        FragmentAdapter adapter = new FragmentAdapter(this, getSupportFragmentManager(), mImages);
        cb_photo.setPageAdapter(adapter);
        if (mImages.size() == 1) {
            cb_photo.setPointViewVisible(false);
            cb_photo.setCanLoop(false);
        } else {
            cb_photo.setPointViewVisible(true);
            cb_photo.setPageIndicator(new int[]{R.drawable.shape_indicator_no, R.drawable.shape_indicator_on}, mImages.size());
            cb_photo.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.BOTTOM, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            cb_photo.setCanLoop(false);
        }
        // Opens on the page the caller asked for, or page 0 when no POSITION extra was given.
        cb_photo.setCurrentItem(currentPosition);



    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps close events from reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        cb_photo = (ConvenientBanner) findViewById(R.id.cb_photo);
    }

    @Override
    protected void onGetIntent(Intent intent) {

        currentPosition = intent.getIntExtra("POSITION", 0);
        // Reads the full list from LIST and a single picture from PICPATH. The two are combined
        // below.
        mImages = (ArrayList<PicItem>) intent.getSerializableExtra("LIST");
        mPhoto = (PicItem) intent.getSerializableExtra("PICPATH");

        // If the list is missing or empty, a non-null single PICPATH picture becomes a one-element
        // list.
        if (mImages == null || mImages.size() == 0) {
            if (mPhoto != null) {
                mImages = new ArrayList<>();
                mImages.add(mPhoto);
            }

        }

        // Nulls are first gathered in a separate list and then removed with removeAll. Removing
        // inside the for-each loop would throw ConcurrentModificationException.
        ArrayList<PicItem> removeList = new ArrayList<>();
        for (PicItem picItem : mImages) {
            if (picItem == null) {
                removeList.add(picItem);
            }
        }
        mImages.removeAll(removeList);


    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_largepic);
        ImmersionBar.with(this).navigationBarColor(R.color.pic_color).init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

    }

    /**
     * Receives every String posted on the default bus, on the main thread. Only the exact close
     * message finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalUnReadChanged(String name) {

        if (TextUtils.equals(name, "close_LargePicActivity")) {
            finish();
        }

    }

    /**
     * Creates each page's fragment from the list item at that position, handing the item to the
     * fragment's constructor.
     */
    private class FragmentAdapter extends BaseListFragmentAdapter<LargePicFragment, PicItem> {

        public FragmentAdapter(Context context, FragmentManager fm, ArrayList<PicItem> listData) {
            super(context, fm, listData);
        }

        @Override
        public LargePicFragment createFragment(int position) {
            return new LargePicFragment((PicItem) getItem(position));
        }
    }


}
