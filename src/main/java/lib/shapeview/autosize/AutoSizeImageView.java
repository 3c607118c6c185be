package lib.shapeview.autosize;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import lib.shapeview.R;

/**
 * ImageView that derives one dimension from the other by a fixed ratio.
 * With base type width the height is width * ratio, otherwise the width
 * is height * ratio. A ratio of zero or less keeps the normal measuring.
 */

public class AutoSizeImageView extends ImageView {

    private static final int BASE_TYPE_WIDTH = 0;
    private static final int BASE_TYPE_HEIGHT = 1;

    private int baseType = BASE_TYPE_WIDTH;
    private float ratio = 0.0f;


    /**
     * This constructor reads no attributes, so ratio stays 0 and the view measures normally until
     * fields are set otherwise.
     */
    public AutoSizeImageView(final Context context) {
        super(context);
    }

    /** Reads the ratio and base type from the XML attributes. */
    private void loadAttributes(final Context context,
                                final AttributeSet attrs,
                                final int defStyleAttr,
                                final int defStyleRes) {
        // defStyleRes is not passed here: 0 is used, so a style resource given to the
        // four-argument constructor does not affect these two attributes.
        TypedArray asiv = context.obtainStyledAttributes(
                attrs, R.styleable.AutoSizeImageView, defStyleAttr, 0);

        ratio = asiv.getFloat(R.styleable.AutoSizeImageView_asiv_ratio, 0.0f);
        baseType = asiv.getInteger(R.styleable.AutoSizeImageView_asiv_base_type,
                BASE_TYPE_WIDTH);

        // Recycling returns the array to the shared pool; it must not be read afterwards.
        asiv.recycle();
    }

    /** Measures exactly, computing the dependent dimension from the ratio. */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        // Only a positive ratio takes effect; the default 0.0f leaves measuring to ImageView.
        if (ratio > 0.0f) {
            // Any base type other than 0 is treated as height-based, not only 1.
            if (baseType == BASE_TYPE_WIDTH) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                // The cast truncates toward zero, e.g. width 301 with ratio 0.5 gives height 150.
                height = (int) (width * ratio);
            } else {
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) (height * ratio);
            }
            // Both specs become EXACTLY, so the parent's AT_MOST or UNSPECIFIED mode is dropped
            // and a zero base size (common under UNSPECIFIED) yields a 0x0 view.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public AutoSizeImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0, 0);
    }

    public AutoSizeImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public AutoSizeImageView(final Context context,
                             final AttributeSet attrs,
                             final int defStyleAttr,
                             final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs, defStyleAttr, defStyleRes);
    }
}
