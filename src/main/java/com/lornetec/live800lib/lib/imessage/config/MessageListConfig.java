/*
 * Carries the chat list's appearance: bubble drawables, icons and a theme color. It also declares
 * the callbacks the list calls when a message is tapped, resent or downloaded, or when an image
 * needs loading. Subclasses supply every callback, and MessageAdapter reads only the two bubbles
 * among the stored values.
 */
package com.lornetec.live800lib.lib.imessage.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.lornetec.live800lib.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.lib.imessage.message.FileMessage;
import com.lornetec.live800lib.lib.imessage.message.ImageMessage;
import com.lornetec.live800lib.lib.imessage.message.TextMessage;
import com.lornetec.live800lib.lib.imessage.message.VideoMessage;
import com.lornetec.live800lib.lib.imessage.message.VoiceMessage;
import com.lornetec.live800lib.lib.imessage.messagelist.listener.MultiMessageListListener;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;

/**
 * 消息列表的外观与点击回调
 */
public abstract class MessageListConfig {
    /**
     * The fields are protected so that subclasses can read the stored appearance and listeners.
     */
    protected Context context;
    protected String themeColor;
    protected Drawable operatorBubble;
    protected Drawable visitorBubble;
    protected Drawable playIcon;
    protected Drawable voicePauseIcon;
    protected EvaluationListener evaluationListener;
    protected MultiMessageListListener multiMessageListListener;

    /**
     * Arguments are stored as given, and none is checked for null.
     */
    public MessageListConfig(Context context, String themeColor,
                             Drawable operatorBubble, Drawable visitorBubble,
                             Drawable playIcon, Drawable voicePauseIcon,
                             EvaluationListener evaluationListener, MultiMessageListListener multiMessageListListener) {
        this.context = context;
        this.themeColor = themeColor;
        this.operatorBubble = operatorBubble;
        this.visitorBubble = visitorBubble;
        this.playIcon = playIcon;
        this.voicePauseIcon = voicePauseIcon;
        this.evaluationListener = evaluationListener;
        this.multiMessageListListener = multiMessageListListener;
    }

    /**
     * Bubble of operator and robot messages (the first drawable given).
     */
    public Drawable getOperatorBubble() {
        return operatorBubble;
    }

    /**
     * Bubble of the visitor's own messages (the second drawable given).
     */
    public Drawable getVisitorBubble() {
        return visitorBubble;
    }

    /**
     * Returns the text with emoticons as spans. MessageAdapter shows the raw text when this
     * returns null.
     */
    public abstract SpannableString onContent2EmoticonContentListeren(String message);

    /**
     * Called for taps on a row outside its content, and for taps on a sent text that did not fail.
     */
    public abstract void onClickBlank();

    public abstract void onClickUrl(String url, String title);

    /**
     * Receives the video's path, width and height when a video message that did not fail is
     * tapped.
     */
    public abstract void onVideoMessageClickListener(String imageUrl, int width, int height);

    /**
     * Called with the file message itself when that message has no local path.
     */
    public abstract void downFile(FileMessage message);

    /**
     * The resend methods run only for visitor messages whose send failed. Each receives the
     * message's id and the message itself.
     */
    public abstract void reSendTextMessage(long id, String text, TextMessage message);

    public abstract void reSendImageMessage(long id, String path, ImageMessage message);

    public abstract void reSendVoiceMessage(long id, String path, long duration, VoiceMessage message);

    /**
     * MessageAdapter passes the path, thumbnail path, duration, width and height, in this order.
     */
    public abstract void reSendVideoMessage(long id, String imageUrl, String displayImageUrl, String path, int with, int height, VideoMessage message);

    /**
     * Called with an image's local path or URL, or with a video's thumbnail path, and with 0 as
     * the last argument.
     */
    public abstract void loadDisplayFile(ImageView imageView, String displayFilePath, @DrawableRes int heardId);

    public abstract void onFileMessageClick(String path);

    /**
     * MessageAdapter passes the image's local path here, and calls this only when that path
     * exists.
     */
    public abstract void onImageMessageClick(String imageUrl);

    public abstract void onClickProductLink();

    public abstract void onRelatedIssuesListenerClickItem(String text);

    public abstract void onTurnToManListener(RoutingInfo routingInfo);

    /**
     * Called with the message id just before the adapter starts playing the voice file.
     */
    public abstract void onVoiceMessageClick(long id);

    public abstract void onLinkSynchronizationClickItem(String url);
}
