/*
 * Lets the user choose one of four font sizes, 24, 28, 32 or 36, shown as four image buttons, one
 * of which is drawn as selected. On creation it reads the saved size from the "sp_font_size"
 * preference and highlights the matching button; any other stored value leaves every button as the
 * layout defines it. Each apply method redraws all four buttons, so calling one fully replaces the
 * previous highlight. A tap redraws the row and reports the size through OffsetCallback.onOffset
 * while the dialog stays open; only the close button dismisses it.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landelia.doulan.R;
import com.landelia.doulan.callback.OffsetCallback;
import com.landelia.doulan.util.MiscUtils;

/**
 * 设置字号对话框
 */
public class SetFontDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private FrameLayout closeLayout;
    private OffsetCallback listener;

    private ImageView fontSize1Button;
    private ImageView fontSize2Button;
    private ImageView fontSize3Button;
    private ImageView fontSize4Button;

    public SetFontDialog(Context context, OffsetCallback listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        contentView = inflater.inflate(R.layout.dialog_set_font, null, false);
        // The content must be set before the findViewById calls below, because Dialog.findViewById
        // searches the window's content and would return null for every id before this.
        setContentView(contentView);

        closeLayout = (FrameLayout) findViewById(R.id.close_btn);
        closeLayout.setOnClickListener(this);

        fontSize1Button = (ImageView) findViewById(R.id.set_font_1_btn);
        fontSize2Button = (ImageView) findViewById(R.id.set_font_2_btn);
        fontSize3Button = (ImageView) findViewById(R.id.set_font_3_btn);
        fontSize4Button = (ImageView) findViewById(R.id.set_font_4_btn);

        fontSize1Button.setOnClickListener(this);
        fontSize2Button.setOnClickListener(this);
        fontSize3Button.setOnClickListener(this);
        fontSize4Button.setOnClickListener(this);

        // The preference is compared as a string, so a stored "30" or an empty value matches no
        // branch and no button is highlighted.
        String fontSize = MiscUtils.getPreference(context, "sp_font_size");
        if(fontSize.equals("24")) {
            applyFontSize24();
        }else if(fontSize.equals("28")) {
            applyFontSize28();
        }else if(fontSize.equals("32")) {
            applyFontSize32();
        }else if(fontSize.equals("36")) {
            applyFontSize36();
        }
    }

    /**
     * Highlights button 1: it gets the set_font_s image with 9 dp padding on top and bottom, 18 dp
     * on its inner (right) side and 0 dp on its outer edge. The other buttons get set_font_d with
     * 11 dp, or 22 dp on the end buttons' inner side. Smaller padding gives the selected image
     * more room, so button 1 loses 2 dp at top and bottom and 4 dp on the right compared with its
     * unselected 0, 11, 22, 11.
     */
    private void applyFontSize24() {
        fontSize1Button.setImageResource(R.mipmap.set_font_s);
        fontSize1Button.setPadding(
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 18.0F),
                MiscUtils.dpToPx(context, 9.0F));

        // The middle buttons use even padding on all sides. Only the end buttons are asymmetric,
        // padded toward the centre with nothing at the row edge.
        fontSize2Button.setImageResource(R.mipmap.set_font_d);
        fontSize2Button.setPadding(
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize3Button.setImageResource(R.mipmap.set_font_d);
        fontSize3Button.setPadding(
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize4Button.setImageResource(R.mipmap.set_font_d);
        fontSize4Button.setPadding(
                MiscUtils.dpToPx(context, 22.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 11.0F));
    }

    /**
     * Highlights button 2: it alone uses set_font_s with 9 dp on every side instead of 11 dp, and
     * both end buttons return to their unselected 0/22 and 22/0 side padding.
     */
    private void applyFontSize28() {
        fontSize1Button.setImageResource(R.mipmap.set_font_d);
        fontSize1Button.setPadding(
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 22.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize2Button.setImageResource(R.mipmap.set_font_s);
        fontSize2Button.setPadding(
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 9.0F));

        fontSize3Button.setImageResource(R.mipmap.set_font_d);
        fontSize3Button.setPadding(
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize4Button.setImageResource(R.mipmap.set_font_d);
        fontSize4Button.setPadding(
                MiscUtils.dpToPx(context, 22.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 11.0F));
    }

    /**
     * Highlights button 3 the same way applyFontSize28 highlights button 2: 9 dp all round for the
     * selected image and 11 dp for the other middle button.
     */
    private void applyFontSize32() {
        fontSize1Button.setImageResource(R.mipmap.set_font_d);
        fontSize1Button.setPadding(
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 22.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize2Button.setImageResource(R.mipmap.set_font_d);
        fontSize2Button.setPadding(
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize3Button.setImageResource(R.mipmap.set_font_s);
        fontSize3Button.setPadding(
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 9.0F));

        fontSize4Button.setImageResource(R.mipmap.set_font_d);
        fontSize4Button.setPadding(
                MiscUtils.dpToPx(context, 22.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 11.0F));
    }

    /**
     * Mirror of applyFontSize24 for the right end: button 4 gets set_font_s with 18 dp on its
     * inner (left) side, 9 dp at top and bottom and 0 dp at the edge.
     */
    private void applyFontSize36() {
        fontSize1Button.setImageResource(R.mipmap.set_font_d);
        fontSize1Button.setPadding(
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 22.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize2Button.setImageResource(R.mipmap.set_font_d);
        fontSize2Button.setPadding(
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize3Button.setImageResource(R.mipmap.set_font_d);
        fontSize3Button.setPadding(
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F),
                MiscUtils.dpToPx(context, 11.0F));

        fontSize4Button.setImageResource(R.mipmap.set_font_s);
        fontSize4Button.setPadding(
                MiscUtils.dpToPx(context, 18.0F),
                MiscUtils.dpToPx(context, 9.0F),
                MiscUtils.dpToPx(context, 0.0F),
                MiscUtils.dpToPx(context, 9.0F));
    }

    @Override
    public void onClick(View view) {
        // A size tap redraws the row before notifying, so the highlight already matches when the
        // listener reacts. Repeated taps on the same button notify again with the same size. The
        // close button dismisses without calling the listener.
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.set_font_1_btn:
                applyFontSize24();
                listener.onOffset(24);
                break;
            case R.id.set_font_2_btn:
                applyFontSize28();
                listener.onOffset(28);
                break;
            case R.id.set_font_3_btn:
                applyFontSize32();
                listener.onOffset(32);
                break;
            case R.id.set_font_4_btn:
                applyFontSize36();
                listener.onOffset(36);
                break;
        }
    }

}
