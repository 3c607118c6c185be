/*
 * Builds one normal fly-message banner from a FlyMsgItem and its background bitmap. setMsgInfo
 * derives a scale from the screen height and the banner height from the bitmap. init then inflates
 * the layout and cuts the bitmap into left, middle and right slices for three NinePathCanvasView
 * pieces. It also sets up the coloured text and the optional avatar. Sizes taken from the item are
 * multiplied by scale, and getMyHeight reports the resulting height.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;

import lib.shapeview.xfer.XfermodeImageView;
import lib.util.ScreenUtil;

import me.grantland.widget.AutofitTextView;

public class NormalFlyItemView extends RelativeLayout {

    private FlyMsgItem msgInfo;
    private Bitmap bitmap;
    /**
     * Banner height in screen pixels, equal to the bitmap height times scale.
     */
    private int height;
    /**
     * Screen height divided by 1334; every size read from the item is multiplied by it.
     */
    private float scale = 1f;
    /**
     * bheight and bwidth are the source bitmap's dimensions in pixels.
     */
    private int bheight;
    private int bwidth;


    public NormalFlyItemView(Context context) {
        super(context);
    }

    public NormalFlyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalFlyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NormalFlyItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Requires setMsgInfo to have set bitmap, scale and height first; each call inflates the
     * layout and adds it as a child.
     */
    private void init() {
        // The view gives itself FrameLayout params, so it is sized for placement in a FrameLayout:
        // width wraps its content and height is the scaled bitmap height.
        FrameLayout.LayoutParams myLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        myLayout.gravity = Gravity.LEFT;
        setLayoutParams(myLayout);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_normal_flymsg, null);
        addView(view, new RelativeLayout.LayoutParams(-2, height));

        NinePathCanvasView im1, im2, im3;
        im1 = (NinePathCanvasView) view.findViewById(R.id.im1);
        im2 = (NinePathCanvasView) view.findViewById(R.id.im2);
        im3 = (NinePathCanvasView) view.findViewById(R.id.im3);
        int spaceLeft = msgInfo.nl;
        int spaceRight = msgInfo.nr;
        RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) im1.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) im2.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams3 = (LayoutParams) im3.getLayoutParams();
        // Example: with a 300x60 bitmap, nl 40, nr 30 and scale 1.5, the left piece shows columns
        // 0 to 40 at 60 px wide. The middle piece shows columns 40 to 270, and the right piece
        // shows columns 270 to 300 at 45 px wide. All three pieces are 90 px tall.
        im1.setNinePathInfo(bitmap, 0, 0, spaceLeft, bheight);

        layoutParams1.width = (int) (spaceLeft * scale);
        layoutParams1.height = height;
        im1.setLayoutParams(layoutParams1);

        // The middle piece's width is left to the inflated layout; only its height is set here.
        im2.setNinePathInfo(bitmap, spaceLeft, 0, bwidth - spaceRight, bheight);
        layoutParams2.height = height;
        im2.setLayoutParams(layoutParams2);

        im3.setNinePathInfo(bitmap, bwidth - spaceRight, 0, bwidth, bheight);
        layoutParams3.width = (int) (spaceRight * scale);
        layoutParams3.height = height;
        im3.setLayoutParams(layoutParams3);

        // Adds one sixth of the scaled text size as padding above and below the text. For example,
        // txtsize 24 at scale 1.5 gives 36 px text, a textVPad of 6 and a 48 px tall text box.
        float textVPad = (scale * msgInfo.txtsize) / 6f;
        AutofitTextView textView = (AutofitTextView) view.findViewById(R.id.textview);
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (msgInfo.txtsize * scale + 2 * textVPad)
        );

        SpannableString spanText = new SpannableString(msgInfo.msg);
        ArrayList<MColor> colors = msgInfo.colors;
        if (colors != null) {
            for (MColor c : colors) {
                // Same handling as in FirstMarqueeFlyView. Ends are cut to the message length in
                // place, and ranges with a negative start, a start past the end or an unparseable
                // colour stay uncoloured.
                if (c.end > msgInfo.msg.length()) {
                    c.end = msgInfo.msg.length();
                }
                if (c.start < 0 || c.start > c.end) {
                    continue;
                }
                Integer spanColor = parseColorOrNull(c.color);
                if (spanColor == null) {
                    continue;
                }
                spanText.setSpan(new ForegroundColorSpan(spanColor), c.start, c.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        textView.setText(spanText);
        // Uses raw pixels, so the size follows scale rather than the system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgInfo.txtsize * scale);
        Integer textColor = parseColorOrNull(msgInfo.txtcolor);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setPadding((int) (scale * msgInfo.paddingleft), 0, (int) (scale * msgInfo.paddingright), 0);
        // Caps the text width at the screen width.
        textView.setMaxWidth(ScreenUtil.getDisplayMetrics(getContext()).widthPixels);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Subtracts the padding added above the text so the glyphs start near paddingtop. For
        // example, paddingtop 10, scale 1.5 and textVPad 6 give a 9 px top margin.
        textLayout.topMargin = (int) (msgInfo.paddingtop * scale - (int) textVPad);
        textView.setLayoutParams(textLayout);

        XfermodeImageView imageView = (XfermodeImageView) view.findViewById(R.id.avatar);
        // The avatar is shown only when the user is not hidden and an avatar address is present; a
        // hidden user wins even when an avatar is set.
        if (msgInfo.isHideUser()) {
            imageView.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(msgInfo.avatar)) {
            imageView.setVisibility(VISIBLE);
            // Square avatar of avatarsize times scale pixels, offset by avatar_marleft and
            // avatar_martop from the banner's top-left corner.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) (msgInfo.avatarsize * scale),
                    (int) (msgInfo.avatarsize * scale)
            );
            layoutParams.addRule(ALIGN_PARENT_TOP);
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            layoutParams.topMargin = (int) (msgInfo.avatar_martop * scale);
            layoutParams.leftMargin = (int) (msgInfo.avatar_marleft * scale);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.default_shape_round);
            GlideImageLoader.loadPlaceholderImage(getContext(), imageView, msgInfo.avatar);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Returns null for null, empty or unparseable strings, so callers keep the default colour
     * instead of catching the exception from Color.parseColor.
     */
    private static Integer parseColorOrNull(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Returns 0 until setMsgInfo has run.
     */
    public int getMyHeight() {
        return height;
    }

    /**
     * bm must be non-null, because its size is read at once. For example, on a screen 1920 px
     * tall, scale is 1920/1334 ≈ 1.439, and a 60 px tall bitmap gives a banner height of 86 px.
     */
    public void setMsgInfo(FlyMsgItem flyMsgItem, Bitmap bm) {
        bitmap = bm;
        msgInfo = flyMsgItem;
        this.bheight = bitmap.getHeight();
        this.bwidth = bitmap.getWidth();
        scale = ScreenUtil.getDisplayMetrics(getContext()).heightPixels / 1334f;
        int myheight = (int) (bheight * scale);
        height = myheight;
        init();
    }
}
