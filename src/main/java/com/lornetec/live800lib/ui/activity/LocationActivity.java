/*
 * Shows a location message: a map image loaded from the "imageUrl" extra, the point-of-interest
 * name, and a "country · province · city" address line. All values arrive as Intent extras.
 * setBitmap uses the host app's ImageLoaderListener when one is registered on LIVChatData, and
 * Glide otherwise, so apps can plug in their own loader.
 */
package com.lornetec.live800lib.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornetec.live800lib.live800sdk.data.ImageLoaderListener;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView;
import com.lornetec.live800lib.util.MResource;

public class LocationActivity extends BaseActivity {

    private LinearLayout container = null;
    private String imageUrl = null;
    private ActionbarView actionbarView = null;
    private TextView poiTextView = null;
    private TextView addressTextView = null;
    /**
     * These "" defaults are overwritten in onCreate by getStringExtra, which gives null for an
     * absent extra; string concatenation then prints "null" in the address line.
     */
    private String country = "";
    private String province = "";
    private String city = "";
    private String poi = "";
    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, or Android rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_activity_location_image_view"));

        container = (LinearLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_ll"));
        poiTextView = (TextView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_tv1"));
        addressTextView = (TextView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_tv2"));
        actionbarView = new ActionbarView(this);
        actionbarView.titleTv.setText(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "location_information")));
        actionbarView.userBtn.setVisibility(View.GONE);
        mImageView = (ImageView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_image"));
        // Index 0 places the action bar above the location content.
        container.addView(actionbarView, 0);
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Must follow the mImageView lookup above, because setBitmap loads into that view.
        setBitmap(imageUrl);

        country = getIntent().getStringExtra("country");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        poi = getIntent().getStringExtra("poi");
        poiTextView.setText(poi);
        // Example: country "A", province "B", city "C" gives "A · B · C".
        addressTextView.setText(country + " · " + province + " · " + city);

    }

    /**
     * The host loader also receives the liv_error drawable id; the Glide branch sets no
     * placeholder or error image, so a failed load leaves the view unchanged.
     */
    public void setBitmap(String imageUrl) {
        ImageLoaderListener imageLoaderListener = LIVChatData.getInstance().getImageLoaderListener();
        if (imageLoaderListener != null) {
            imageLoaderListener.loadImage(this,mImageView,imageUrl,MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_error"));
        } else {
            Glide.with(this)
                    .load(imageUrl)
                    .into(mImageView);
        }
    }
}
