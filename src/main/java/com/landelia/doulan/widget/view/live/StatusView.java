/*
 * A compound view, an icon plus a label, that shows a live item's status. Its mode is read once
 * from an XML attribute. In the normal mode, video items get only a video icon. Otherwise living
 * items show paid, password or live status, checked in that order, and the rest show a rest
 * status. In the other mode, only the item's free check picks between live and rest.
 */
package com.landelia.doulan.widget.view.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.livelist.LiveItem;
import com.landelia.doulan.util.BitmapLoader;

public class StatusView extends RelativeLayout {

    /**
     * These must match the integer values of the first StatusView styleable attribute. Any other
     * value matches neither branch, and setData then changes nothing.
     */
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_OTO = 2;


    private ImageView statusImage;
    private TextView statusText;
    /**
     * Kept when the view is built in code or when the attribute is absent from XML.
     */
    private int type = TYPE_NORMAL;

    public StatusView(Context context) {
        super(context);
        initViews();
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyle(context, attrs, 0, 0);
        initViews();
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyle(context, attrs, defStyleAttr, 0);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyle(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void readStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Index 0 is the first StatusView styleable attribute; the code-only constructor skips
        // this and type keeps its TYPE_NORMAL default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusView, defStyleAttr, 0);
        type = a.getInteger(0, TYPE_NORMAL);
        // Returns the TypedArray to the framework's pool, so it must come after the value is read
        // and the array must not be used afterwards.
        a.recycle();
    }

    private void initViews() {
        // With attachToRoot true, the layout's children go straight into this RelativeLayout and
        // the returned view is this view, so the lookups below search its own children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_status, this, true);
        statusImage = (ImageView) v.findViewById(R.id.iv_status_in);
        statusText = (TextView) v.findViewById(R.id.tv_status_in);

    }

    /**
     * Example: a living item that is in pay mode and also has a password shows the paid status,
     * because pay mode is checked first.
     */
    public void setData(LiveItem item) {

        if (type == TYPE_NORMAL) {
            if (item.isVideoItem()) {
                // The null checks let the layout omit either child; that part of the status is
                // then simply skipped.
                if (this.statusImage != null) {
                    // Only the image is set for video items, so the label keeps whatever text an
                    // earlier bind left.
                    this.statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.littlevideo));
                }
            } else {
                if (item.isLiving()) {
                    if (item.isPayMode()) {
                        if (this.statusImage != null) {
                            this.statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.shoufei));
                        }

                        if (this.statusText != null) {
                            this.statusText.setText(getResources().getString(R.string.LiveList_status_shoufei));
                        }
                    } else if (!TextUtils.isEmpty(item.anchor.pwd)) {
                        if (this.statusImage != null) {
                            this.statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.mima));
                        }

                        if (this.statusText != null) {
                            this.statusText.setText(getResources().getString(R.string.LiveList_status_mima));
                        }
                    } else {
                        if (this.statusImage != null) {
                            this.statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.living));
                        }
                        if (this.statusText != null) {
                            this.statusText.setText(getResources().getString(R.string.LiveList_status_ing));
                        }
                    }

                } else {
                    if (this.statusImage != null) {
                        this.statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.rest));
                    }

                    if (this.statusText != null) {
                        this.statusText.setText(getResources().getString(R.string.LiveList_status_rest));
                    }

                }
            }
        } else if (type == TYPE_OTO) {
            // This mode ignores the video, living and pay checks and depends only on the free
            // flag.
            if (item.isOtoFree()) {
                if (this.statusImage != null) {
                    this.statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.living));
                }
                if (this.statusText != null) {
                    this.statusText.setText(getResources().getString(R.string.LiveList_status_ing));
                }
            } else {
                if (this.statusImage != null) {
                    this.statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.rest));
                }

                if (this.statusText != null) {
                    this.statusText.setText(getResources().getString(R.string.LiveList_status_rest));
                }

            }

        }
    }

    /**
     * Sets only the icon, whatever the mode; statusImage is dereferenced directly, so the layout
     * must contain it.
     */
    public void setUserStatus(boolean onLive) {
        if (onLive) {
            statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.living));
        } else {
            statusImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.rest));
        }
    }
}
