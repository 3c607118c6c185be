/*
 * Receives the three kinds of rich-text click and passes each to its IRichTextClickHandler. The
 * phone and URL handlers are made in the constructor, and the a-label handler is made on first use
 * with the presenter given here.
 */
package com.lornetec.live800lib.mode.richtext;

import android.view.View;

import com.lornetec.live800lib.lib.imessage.listener.RichTextClickListener;
import com.lornetec.live800lib.ui.activity.ChattingPresenter;

/**
 * 富文本点击处理
 */

public class RichTextClickHandler implements RichTextClickListener {

    private IRichTextClickHandler phoneNumberClickHandler;
    private IRichTextClickHandler urlClickHandler;
    /**
     * Null until the first a-label click.
     */
    private IRichTextClickHandler aLabelClickHandler;
    private ChattingPresenter chattingPresenter;

    public RichTextClickHandler(ChattingPresenter chattingPresenter) {
        this.phoneNumberClickHandler = new PhoneNumberClickHandler();
        this.urlClickHandler = new URLClickHandler();
        this.chattingPresenter = chattingPresenter;

    }

    @Override
    public void onALabelClick(View view, String content, String href, String text) {
        if (aLabelClickHandler == null) {
            aLabelClickHandler = new ALabelClickHandler(chattingPresenter);
        }
        // Only href is acted on; content and text are not used.
        aLabelClickHandler.handle(view, href);
    }

    @Override
    public void onPhoneNumberClick(View view, String phoneNumber) {
        phoneNumberClickHandler.handle(view, phoneNumber);
    }

    @Override
    public void onURLClick(View view, String url) {
        urlClickHandler.handle(view, url);
    }
}
