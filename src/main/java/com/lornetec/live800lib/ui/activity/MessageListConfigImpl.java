/*
 * Answers the message list's callbacks for the chat screen. It renders emoji, opens web pages,
 * videos, images and files in their activities or apps, and loads images through the host app's
 * loader or Glide. It resends failed messages, handles product-link and related-question clicks,
 * transfers to a human agent, and marks voice messages as read. Each resend follows one pattern:
 * delete the stored row, remove the bubble from the view, then send the content again through
 * ChattingPresenter. That creates a new message instead of a duplicate. The context used by the
 * click handlers is the field inherited from MessageListConfig.
 */
package com.lornetec.live800lib.ui.activity;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.lornetec.live800lib.lib.imessage.config.MessageListConfig;
import com.lornetec.live800lib.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.lib.imessage.message.FileMessage;
import com.lornetec.live800lib.lib.imessage.message.ImageMessage;
import com.lornetec.live800lib.lib.imessage.message.TextMessage;
import com.lornetec.live800lib.lib.imessage.message.VideoMessage;
import com.lornetec.live800lib.lib.imessage.message.VoiceMessage;
import com.lornetec.live800lib.lib.imessage.messagelist.listener.MultiMessageListListener;
import com.lornetec.live800lib.live800sdk.data.ImageLoaderListener;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.manager.ClickProductLinkListener;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.lornetec.live800lib.ui.mode.EmotionManager.EmotionModule;
import com.lornetec.live800lib.util.MIMEUtil;

import java.io.File;

public class MessageListConfigImpl extends MessageListConfig {

    /**
     * Shared with the other chat helpers: the view is refreshed and queried, and the presenter
     * does all sending and connecting.
     */
    IChattingView iChattingView;
    ChattingPresenter chattingPresenter;

    public MessageListConfigImpl(Context context, String themeColor,
                                 Drawable operatorBubble,
                                 Drawable visitorBubble,
                                 Drawable playIcon,
                                 Drawable voicePauseIcon,
                                 EvaluationListener evaluationListener,
                                 MultiMessageListListener multiMessageListListener,
                                 ChattingPresenter chattingPresenter,
                                 IChattingView iChattingView) {
        // The context passed here is kept by MessageListConfig and becomes the inherited context
        // field that starts activities below.
        super(context, themeColor, operatorBubble,
                visitorBubble, playIcon,
                voicePauseIcon, evaluationListener, multiMessageListListener);
        this.chattingPresenter = chattingPresenter;
        this.iChattingView = iChattingView;
    }


    /**
     * 将文本内容转换为带表情的显示内容
     */
    @Override
    public SpannableString onContent2EmoticonContentListeren(String message) {
        SpannableString ss = EmotionModule.getInstance().getShowContent(message);
        return ss;
    }
    /**
     * 聊天界面被点击的时候调用
     */
    @Override
    public void onClickBlank() {
        // A tap on empty space returns the screen to its default input and panel state.
        iChattingView.setUIByDefaultStatus();
    }

    /**
     * 点击了网址的时候，跳至webview浏览网页
     * @param url 点击的网址
     */
    @Override
    public void onClickUrl(String url, String title) {
        // WebActivity receives the URL under "path" and the title under "title".
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 点击视频消息，进入视频播放页面
     */
    @Override
    public void onVideoMessageClickListener(String imageUrl, int width, int height) {
        // A null or empty path opens nothing. The width goes in under the key "with" and the
        // height under "height".
        if (!TextUtils.isEmpty(imageUrl)) {
            Intent intent = new Intent(context, ShowVideoActivity.class);
            intent.putExtra("path", imageUrl);
            intent.putExtra("with", width);
            intent.putExtra("height", height);
            context.startActivity(intent);
        }
    }

    @Override
    public void downFile(FileMessage message) {
    }

    @Override
    public void reSendTextMessage(long id, String text, TextMessage message) {
        SQLModule livsqlModule = SQLModule.getInstance();
        MessageSQLModule messageSQLModule = livsqlModule.getMessageSQLModule();
        // Deleting the failed row and its bubble before sending means the new send adds one fresh
        // message rather than leaving the failed one beside it.
        messageSQLModule.deleteDataById(id);
        iChattingView.deleteMessageAndNotifyDataSetChanged(message);
        chattingPresenter.sendTextMessageOrConnect(text);
    }

    @Override
    public void reSendImageMessage(long id, String path, ImageMessage message) {

        SQLModule livsqlModule = SQLModule.getInstance();
        MessageSQLModule messageSQLModule = livsqlModule.getMessageSQLModule();
        messageSQLModule.deleteDataById(id);
        iChattingView.deleteMessageAndNotifyDataSetChanged(message);
        // The stored path is wrapped in a File as is; this method does not check that the file
        // exists.
        File sendFile = new File(path);
        chattingPresenter.sendImageMessageOrConnect(sendFile);
    }

    @Override
    public void reSendVoiceMessage(long id, String path, long duration, VoiceMessage message) {
        SQLModule livsqlModule = SQLModule.getInstance();
        MessageSQLModule messageSQLModule = livsqlModule.getMessageSQLModule();
        messageSQLModule.deleteDataById(id);
        iChattingView.deleteMessageAndNotifyDataSetChanged(message);
        File sendFile = new File(path);
        // The long duration is cast to int, which keeps only the low 32 bits for values beyond the
        // int range.
        chattingPresenter.sendVoiceMessageOrConnect(sendFile, (int) duration);
    }

    @Override
    public void reSendVideoMessage(long id, String imageUrl, String displayImageUrl, String path, int with, int height, VideoMessage message) {
        SQLModule livsqlModule = SQLModule.getInstance();
        MessageSQLModule messageSQLModule = livsqlModule.getMessageSQLModule();
        messageSQLModule.deleteDataById(id);
        iChattingView.deleteMessageAndNotifyDataSetChanged(message);
        // The video's URLs, local path and size are passed to the presenter unchanged.
        chattingPresenter.sendVideoMessageOrConnect(imageUrl, displayImageUrl, path, with, height);
    }

    @Override
    public void loadDisplayFile(ImageView imageView, String displayFilePath, @DrawableRes int heardId) {
        // Uses the library's stored context rather than the inherited context field.
        Context context = LIVChatData.getInstance().getContext();
        ImageLoaderListener imageLoaderListener = LIVChatData.getInstance().getImageLoaderListener();
        if (imageLoaderListener != null) {
            // A host-supplied loader takes precedence and gets heardId as its default image.
            imageLoaderListener.loadImage(context, imageView, displayFilePath, heardId);
        } else {
            int i = -65536;
            // Glide fallback: shows heardId while loading, skips the fade animation, and shows a
            // plain ColorDrawable of value i if the load fails.
            Glide.with(context)
                    .load(displayFilePath)
                    .placeholder(heardId)
                    .dontAnimate()
                    .error(new ColorDrawable(i))
                    .into(imageView);
        }
    }
    @Override
    public void onFileMessageClick(String path) {
        try {
            // Any exception from opening the file, such as no app handling its type, is logged and
            // shown as a long toast instead of crashing.
            MIMEUtil.openFile(context, new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "不支持的文件!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 图片收到消息时，点击图片，进入图片查看页面
     */
    @Override
    public void onImageMessageClick(String imageUrl) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        // ImageViewActivity treats this value as a local file path and throws for paths starting
        // with "http".
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    // 点击产品推送链接
    @Override
    public void onClickProductLink() {
        // The user info is read before the checks and may be null; it is passed to the listener
        // unchanged.
        LIVUserInfo info = LIVChatData.getInstance().getInfo();
        LIVConnectResponse livConnectResponse = LIVChatData.getInstance().getLIVConnectResponse();
        // With no connect response or content there is no product URL, so the click is silently
        // ignored.
        if (livConnectResponse == null) {
            return;
        }
        LIVConnectResponse.ContentBean content = livConnectResponse.getContent();
        if (content == null) {
            return;
        }
        String productInfoUrl = content.getProductInfoUrl();
        ClickProductLinkListener clickProductLinkListener = LIVChatData.getInstance().getClickProductLinkListener();
        if (clickProductLinkListener != null) {
            // The cast requires the view's context to be an Activity; any other Context throws
            // ClassCastException. Nothing happens if no product-link listener is registered.
            clickProductLinkListener.onClick((Activity) iChattingView.getContext(), info, productInfoUrl);
        }
    }

    /**
     * 点击相关问题，发送该问题文本
     */
    @Override
    public void onRelatedIssuesListenerClickItem(String text) {
        // The chosen related question is sent like typed text, connecting first if needed, as the
        // presenter's name indicates.
        chattingPresenter.sendTextMessageOrConnect(text);
    }

    @Override
    public void onTurnToManListener(RoutingInfo routingInfo) {
        // Requests the transfer first, then closes the search panel.
        chattingPresenter.transferOfArtificialService(routingInfo);
        iChattingView.closeSearchPanel();
    }


    @Override
    public void onVoiceMessageClick(long id) {
        MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();
        Message message = messageSQLModule.queryDataById(id);
        // Only voice content is marked read and saved back; other message types are left
        // unchanged.
        if (message.getMessageContent() instanceof LIVChatVoiceMessage) {
            LIVChatVoiceMessage messageContent = (LIVChatVoiceMessage) message.getMessageContent();
            messageContent.setRead(true);
            messageSQLModule.saveData(message);
        }
    }

    /**
     * 链接，外部链接
     */
    @Override
    public void onLinkSynchronizationClickItem(String url) {
        // Empty URLs are ignored. Unlike onClickUrl, no title extra is sent.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("path", url);
            context.startActivity(intent);
        }
    }
}
