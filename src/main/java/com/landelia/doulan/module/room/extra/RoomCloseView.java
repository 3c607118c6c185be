/*
 * An overlay that inflates layout_room_close into itself, holding an image and a leave button, and
 * starts hidden. A click on the leave view goes to an optional RoomCloseListener, and
 * setImageBitmap replaces the picture. setVisibility is overridden so the inner image always
 * shares the container's visibility.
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
import android.widget.TextView;

import com.landelia.doulan.R;

/**
 * The view is its own click listener, but only the leave view is wired to it.
 */
public class RoomCloseView extends RelativeLayout implements View.OnClickListener {

    private ImageView videoImage;
    private TextView leaveView;

    /**
     * Null means leave clicks are ignored.
     */
    private RoomCloseListener listener;

    public RoomCloseView(Context context) {
        super(context);
        // All four constructors call initView after super, so the view is set up the same way
        // whether it is built in code or from XML.
        initView();
    }


    public RoomCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoomCloseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_room_close, this, true);
        videoImage = (ImageView) inflate.findViewById(R.id.iv_videoclose);
        leaveView = (TextView) inflate.findViewById(R.id.tv_leave);
        // Runs after videoImage is assigned, so the override hides the image as well. The null
        // check there covers any call made before this point.
        setVisibility(INVISIBLE);
        leaveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Any other id is ignored.
            case R.id.tv_leave:
                if (listener != null) {
                    listener.onLeave();
                }
                break;
        }
    }

    /**
     * Does nothing if the image view was not found in the layout.
     */
    public void setImageBitmap(Bitmap bm) {
        if (videoImage != null)
            videoImage.setImageBitmap(bm);
    }

    public void setListener(RoomCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (videoImage != null)
            videoImage.setVisibility(visibility);
    }

    /**
     * onLeave is empty by default, so callers override it only when they need it.
     */
    public static class RoomCloseListener {
        public void onLeave() {
        }
    }
}
