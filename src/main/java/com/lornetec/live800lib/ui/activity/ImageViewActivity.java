/*
 * Full-screen viewer for one image given as a local file path in the "imageUrl" extra. It adds a
 * title bar with the user button hidden, decodes the file into a zoomable PhotoView, and shows the
 * liv_error drawable when the path is empty or cannot be decoded. Paths starting with "http" are
 * rejected with an exception.
 */
package com.lornetec.live800lib.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lornetec.live800lib.live800sdk.com.github.chrisbanes.photoview.PhotoView;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView1;
import com.lornetec.live800lib.util.MResource;

public class ImageViewActivity extends BaseActivity {

    private LinearLayout container = null;
    private ActionbarView1 actionbarView = null;
    private PhotoView mImageView;
    private String imageUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Resource ids are looked up by name through MResource using the library's stored context.
        setContentView(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_activity_common_image_view"));
        imageUrl = getIntent().getStringExtra("imageUrl");
        container = (LinearLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_ll"));
        actionbarView = new ActionbarView1(this);
        actionbarView.titleTv.setText(getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "picture_details")));
        actionbarView.userBtn.setVisibility(View.GONE);

        // Index 0 puts the action bar above the layout's existing children.
        container.addView(actionbarView, 0);
        mImageView = (PhotoView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_image"));
        if (!TextUtils.isEmpty(imageUrl)) {
            // Remote images are not fetched here, so an "http" or "https" path ends the activity
            // with an exception rather than showing the error drawable.
            if (imageUrl != null && imageUrl.startsWith("http")) {
                throw new RuntimeException("cannot support image path with http protocol.");
            }
            // decodeFile returns null for a missing or undecodable file, and that falls through to
            // the error drawable.
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            if (bitmap != null) {
                mImageView.setImageBitmap(bitmap);
                // Returning here skips the error-drawable fallback below.
                return;
            }
        }
        mImageView.setImageResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_error"));
    }
}
