/*
 * ImageView that shows a gender icon chosen from a string code, with setGenderW using a second set
 * of drawables; the bitmaps come from the shared BitmapHelper instance.
 */
package com.landelia.doulan.widget.view.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapHelper;

import lib.util.HttpClient;

public class GenderView extends AppCompatImageView {

    public GenderView(Context context) {
        super(context);
    }

    public GenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGender(String gender) {
        // An empty code shows the girl icon but leaves visibility unchanged, while the non-empty
        // branch forces VISIBLE.
        if (HttpClient.isEmpty(gender)) {
            setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gender_girl));

        } else {
            setVisibility(VISIBLE);
            // Only "1" selects the boy icon; any other non-empty code falls back to the girl icon.
            if ("1".equals(gender)) {
                setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gender_boy));

            } else {
                setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gender_girl));
            }
        }
    }

    public void setGenderW(String gender) {
        // Same rules as setGender, using the _w drawables.
        if (HttpClient.isEmpty(gender)) {
            setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gender_girl_w));

        } else {
            setVisibility(VISIBLE);
            if ("1".equals(gender)) {
                setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gender_boy_w));

            } else {
                setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gender_girl_w));
            }
        }
    }
}
