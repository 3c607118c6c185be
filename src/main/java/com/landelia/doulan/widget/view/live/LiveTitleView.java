/*
 * TextView that shows a live title, substituting a default string resource when the title is
 * empty.
 */
package com.landelia.doulan.widget.view.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.landelia.doulan.R;

import lib.util.HttpClient;

public class LiveTitleView extends AppCompatTextView {
    public LiveTitleView(Context context) {
        super(context);
    }

    public LiveTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveTitle(String title) {
        // The fallback is read from resources on each call, so it follows the current
        // configuration.
        if (HttpClient.isEmpty(title)) {
            setText(getContext().getResources().getString(R.string.default_kaibo_title));

        } else {
            setText(title);
        }
    }
}
