/*
 * RelativeLayout that inflates a single icon layout into itself and switches that icon between two
 * drawables by a numeric type. Every constructor calls init, so iv_icon is bound before changeIcon
 * can run.
 */
package com.landelia.doulan.widget.view.lianmai;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;

public class LianMaiIconView extends RelativeLayout {
    ImageView iv_icon;
    /**
     * Last value passed to changeIcon, stored even when it matches neither branch; no constructor
     * calls changeIcon.
     */
    public int type = 0;

    public LianMaiIconView(Context context) {
        super(context);
        init();
    }

    private void init() {
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_room_lianmai_icon, this, true);
        iv_icon  = parentView.findViewById(R.id.iv_icon);
    }

    public LianMaiIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LianMaiIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LianMaiIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void changeIcon(int type) {
        this.type = type;
        // 0 and 1 select the two drawables; any other value keeps the current image while still
        // updating type.
        if (type == 0) {
            iv_icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.room_lianmai));

        } else if (type == 1) {
            iv_icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.room_lianmai_no));
        }
    }
}
