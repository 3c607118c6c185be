/*
 * Receives taps on anchor tags, phone numbers and URLs found in message text, each together with
 * the tapped view.
 */
package com.lornetec.live800lib.lib.imessage.messagelist.listener;

import android.view.View;

/**
 * 消息文字中链接、电话号码、a标签的点击
 */
public interface MultiMessageListListener {
    void onALabelClick(View view, String content, String href, String text);

    void onPhoneNumberClick(View view, String phoneNumber);

    void onURLClick(View view, String url);
}
