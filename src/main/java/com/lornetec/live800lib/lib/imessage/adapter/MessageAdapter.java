/*
 * Builds a row for each chat message. The row is aligned by sender, a status marker comes before
 * pending or failed sent messages, and the content is a picture for images and videos or a text
 * bubble otherwise. Taps on the content go through MessageListConfig: failed sent messages are
 * resent, and other messages are opened, played or downloaded. Taps on the row outside the content
 * go to onClickBlank. The adapter owns one MediaPlayer for voice playback, which all rows share.
 */
package com.lornetec.live800lib.lib.imessage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.lib.imessage.config.MessageListConfig;
import com.lornetec.live800lib.lib.imessage.util.DimensionUtil;
import com.lornetec.live800lib.lib.imessage.message.FileMessage;
import com.lornetec.live800lib.lib.imessage.message.ImageMessage;
import com.lornetec.live800lib.lib.imessage.message.TextMessage;
import com.lornetec.live800lib.lib.imessage.message.VideoMessage;
import com.lornetec.live800lib.lib.imessage.message.VoiceMessage;
import com.lornetec.live800lib.lib.imessage.model.UIMessage;

import java.io.IOException;
import java.util.List;

/**
 * 聊天消息列表：访客消息靠右，客服/机器人消息靠左，系统提示居中；发送失败的消息点击重发
 */
public class MessageAdapter extends BaseAdapter {
    /**
     * These status values match UIMessage's sent states, where 7 marks a failed send.
     */
    private static final int STATUS_SENDING = 5;
    private static final int STATUS_SEND_FAILED = 7;
    private final Context context;
    private final List<UIMessage> messages;
    private final MessageListConfig config;
    /**
     * The only player for voice messages. Starting a new playback releases the previous one, so at
     * most one voice message plays at a time.
     */
    private MediaPlayer player;

    public MessageAdapter(Context context, List<UIMessage> messages, MessageListConfig config) {
        this.context = context;
        this.messages = messages;
        this.config = config;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call builds a new row, and convertView is not reused.
        final UIMessage m = messages.get(position);
        LinearLayout row = new LinearLayout(context);
        int pad = DimensionUtil.dp2px(context, 8);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        // Taps on the row outside the message content count as blank-area taps.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config.onClickBlank();
            }
        });
        // A null entry gives an empty row, which still responds to taps as blank area.
        if (m == null) {
            return row;
        }
        // Visitor messages align to the end and system notices to the centre. Everything else,
        // including received messages, aligns to the start.
        row.setGravity(m.getType() == UIMessage.TYPE_SEND ? Gravity.END : m.getType() == UIMessage.TYPE_SYSTEM ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        // Only sent messages get a marker: a gray ellipsis while sending, or a red exclamation
        // mark after a failed send. It is added first, so it sits before the bubble.
        if (m.getType() == UIMessage.TYPE_SEND && (m.getStatus() == STATUS_SENDING || m.getStatus() == STATUS_SEND_FAILED)) {
            TextView state = new TextView(context);
            state.setText(m.getStatus() == STATUS_SENDING ? "…" : "!");
            state.setTextColor(m.getStatus() == STATUS_SENDING ? Color.GRAY : Color.RED);
            state.setPadding(0, 0, pad, 0);
            row.addView(state);
        }
        row.addView(content(m));
        return row;
    }

    /**
     * True only for a visitor message whose send failed. Such messages are resent on tap instead
     * of being opened.
     */
    private boolean failed(UIMessage m) {
        return m.getType() == UIMessage.TYPE_SEND && m.getStatus() == STATUS_SEND_FAILED;
    }

    private View content(final UIMessage m) {
        View view;
        View.OnClickListener click;
        // Images and videos appear as a 120dp square thumbnail, cropped to fill the square.
        if (m instanceof ImageMessage || m instanceof VideoMessage) {
            ImageView image = new ImageView(context);
            int side = DimensionUtil.dp2px(context, 120);
            image.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An image prefers its local file and falls back to its URL. A video shows its
            // thumbnail path.
            String show = m instanceof ImageMessage
                    ? (!TextUtils.isEmpty(((ImageMessage) m).getPath()) ? ((ImageMessage) m).getPath() : ((ImageMessage) m).getUrl())
                    : ((VideoMessage) m).getThumbnailPath();
            // With no path at all, the image view is left blank.
            if (!TextUtils.isEmpty(show)) {
                config.loadDisplayFile(image, show, 0);
            }
            view = image;
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (m instanceof ImageMessage) {
                        ImageMessage im = (ImageMessage) m;
                        // A failed image is resent from its local file. Otherwise only a local
                        // file is opened, so tapping an image that is not yet downloaded does
                        // nothing.
                        if (failed(m)) {
                            config.reSendImageMessage(m.getMessageId(), im.getPath(), im);
                        } else if (!TextUtils.isEmpty(im.getPath())) {
                            config.onImageMessageClick(im.getPath());
                        }
                    } else {
                        VideoMessage vm = (VideoMessage) m;
                        if (failed(m)) {
                            // Passes the video's path, thumbnail path, duration, width and height,
                            // in that order.
                            config.reSendVideoMessage(m.getMessageId(), vm.getPath(), vm.getThumbnailPath(), vm.getDuration(), vm.getWidth(), vm.getHeight(), vm);
                        } else {
                            config.onVideoMessageClickListener(vm.getPath(), vm.getWidth(), vm.getHeight());
                        }
                    }
                }
            };
        } else {
            TextView text = new TextView(context);
            // Text bubbles get 10dp by 6dp padding and wrap at 240dp.
            text.setPadding(DimensionUtil.dp2px(context, 10), DimensionUtil.dp2px(context, 6), DimensionUtil.dp2px(context, 10), DimensionUtil.dp2px(context, 6));
            text.setMaxWidth(DimensionUtil.dp2px(context, 240));
            // System notices are shown as gray text with no bubble.
            if (m.getType() == UIMessage.TYPE_SYSTEM) {
                text.setTextColor(Color.GRAY);
            } else {
                Drawable bubble = m.getType() == UIMessage.TYPE_SEND ? config.getVisitorBubble() : config.getOperatorBubble();
                // Each row gets its own drawable from the bubble's constant state, so bounds set
                // by one view do not move the bubble in another. A null bubble leaves no
                // background, and a drawable without a constant state is used as is.
                text.setBackground(bubble == null || bubble.getConstantState() == null ? bubble : bubble.getConstantState().newDrawable());
            }
            if (m instanceof TextMessage) {
                String s = ((TextMessage) m).getText();
                // The emoticon conversion may return null, in which case the raw text is shown.
                // Null text skips the conversion entirely.
                CharSequence shown = s == null ? null : config.onContent2EmoticonContentListeren(s);
                text.setText(shown == null ? s : shown);
            } else if (m instanceof VoiceMessage) {
                // The duration gets a double-prime suffix, so 12 is shown as 12''.
                text.setText(((VoiceMessage) m).getDuration() + "''");
            } else if (m instanceof FileMessage) {
                text.setText(((FileMessage) m).getName());
            }
            view = text;
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (m instanceof TextMessage) {
                        // A failed text is resent. Any other tap on a text counts as a blank-area
                        // tap.
                        if (failed(m)) {
                            config.reSendTextMessage(m.getMessageId(), ((TextMessage) m).getText(), (TextMessage) m);
                        } else {
                            config.onClickBlank();
                        }
                    } else if (m instanceof VoiceMessage) {
                        VoiceMessage vm = (VoiceMessage) m;
                        if (failed(m)) {
                            config.reSendVoiceMessage(m.getMessageId(), vm.getPath(), vm.getDuration(), vm);
                        } else {
                            // The config is told which message is playing before playback starts.
                            config.onVoiceMessageClick(m.getMessageId());
                            play(vm.getPath());
                        }
                    } else if (m instanceof FileMessage) {
                        FileMessage fm = (FileMessage) m;
                        // A file with no local path is downloaded, and one with a path is opened.
                        // Failed sends are not checked here.
                        if (TextUtils.isEmpty(fm.getPath())) {
                            config.downFile(fm);
                        } else {
                            config.onFileMessageClick(fm.getPath());
                        }
                    }
                }
            };
        }
        view.setOnClickListener(click);
        return view;
    }

    /**
     * Plays a local audio file after releasing any earlier player. An empty path does nothing.
     */
    private void play(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare is synchronous, so this call blocks until the file is ready to play.
            player.prepare();
            player.start();
        } catch (IOException e) {
            player.release();
            player = null;
        }
    }
}
