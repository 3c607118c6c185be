/*
 * A help dialog that explains the headline rule, with the diamond price and duration given to the
 * constructor shown highlighted in the text. The close icon dismisses it, and the open-gift button
 * passes the tap on to a HeadlineDialogListener. The layout is set in onSetContentView, views are
 * found in onFindView, the text is built in onInitViews, and clicks are wired in onSetListener.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;

public class HeadlinesHelpDialog extends BaseDialog2 {

    /**
     * Both strings are kept as given and only read when onInitViews builds the rule text, so they
     * must be passed here; nothing re-reads them after the text is set.
     */
    public HeadlinesHelpDialog(@NonNull Context context, String diamond, String second) {
        super(context);
        this.diamondPrice = diamond;
        this.durationText = second;
    }

    ImageView closeIcon;
    TextView contentText;
    TextView openGiftButton;

    String diamondPrice;
    String durationText;

    /**
     * Called when tv_open_gift is tapped; callers set it through setListener before that button
     * can be pressed, because onClick calls it directly.
     */
    HeadlineDialogListener listener;


    public void setListener(HeadlineDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // img_close only dismisses; tv_open_gift hands the tap to the listener and leaves the
        // dialog open.
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_open_gift:
                listener.onOpenGift();
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeIcon = findViewById(R.id.img_close);
        contentText = findViewById(R.id.tv_content);
        openGiftButton = findViewById(R.id.tv_open_gift);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The two values go into font tags so Html.fromHtml colours them; they are inserted as-is,
        // so any markup inside them is parsed too.
        String s = "1、若头条未产生，Boss为自己心仪的主播单次送出的礼物超过<font color=\"#FFC22F\">" +
                diamondPrice +
                "</font>蓝钻，即可尊享全平台直播间长达" +
                "<font color=\"#FFC22F\">" +
                durationText +
                "</font>的头条飘屏服务；";
        contentText.setText(Html.fromHtml(s));
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_headlines_help);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Both views come from onFindView, so that must have run before this wiring; each tap then
        // reaches onClick.
        closeIcon.setOnClickListener(this);
        openGiftButton.setOnClickListener(this);
    }

    public interface HeadlineDialogListener {
        void onOpenGift();
    }
}
