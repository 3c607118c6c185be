/*
 * Renders a list of ChatTable messages in a RecyclerView. getItemViewType maps the sent flag and
 * the message type to one of eight row layouts, and createItemView inflates that layout.
 * afterBindViewHolder fills the parts all rows share, then adds the type-specific text, image,
 * duration or gift text. Taps on the resend view and on picture or voice bubbles go through
 * MessageItemClickListener, which forwards resends, opens a large-picture screen or plays audio.
 * Voice state is shared across rows: a tap records the row and its frame animation, and
 * startVoiceAnimate and stopVoiceAnimate then act on that recorded row.
 */
package com.landelia.doulan.module.message.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.widget.activity.largepic.PicItem;
import com.landelia.smack.db.table.ChatTable;

import java.util.ArrayList;

import lib.util.AudioPlayer;
import lib.util.DateUtil;

public class MessageAdapter extends BaseAdapter<Holder, ChatTable> {

    /**
     * Receives resend requests; while it is null, taps on the resend view do nothing.
     */
    private ChatItemListener chatItemListener;
    /**
     * Passed to the router when a picture bubble is tapped, so setActivity has to be called before
     * any picture is opened.
     */
    private Activity mActivity;
    private String selfAvatar;
    private String remoteAvatar;
    /**
     * Row whose voice bubble was tapped most recently; stopVoiceAnimate keeps it, so its icons can
     * still be swapped back, and the next voice tap resets it.
     */
    private Holder animationHolder;
    /**
     * Frame animation taken from the recorded row's iv_anim. stopVoiceAnimate clears it, so a
     * startVoiceAnimate after a stop only swaps icons until another voice bubble is tapped.
     */
    private AnimationDrawable animationDrawable;


    public MessageAdapter(Context context, ArrayList<ChatTable> items) {
        super(context, items);
    }

    /**
     * Both avatar values are read at bind time, and neither setter refreshes rows that are already
     * bound.
     */
    public void setSelfAvatar(String selfAvatar) {
        this.selfAvatar = selfAvatar;
    }

    public void setRemoteAvatar(String remoteAvatar) {
        this.remoteAvatar = remoteAvatar;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setChatItemListener(ChatItemListener chatItemListener) {
        this.chatItemListener = chatItemListener;
    }

    // 0-3: sent messages, 4-7: received messages
    @Override
    public int getItemViewType(int position) {
        // A sent message whose type is outside 0-3 keeps this 0, the sent text layout, while a
        // received one falls into the else branch and gets 4.
        int viewType = 0;
        ChatTable item = getItem(position);
        if (item.issend) {
            if (item.type == 0) {
                viewType = 0;
            } else if (item.type == 1) {
                viewType = 1;
            } else if (item.type == 2) {
                viewType = 2;
            } else if (item.type == 3) {
                viewType = 3;
            }
        } else {
            if (item.type == 0) {
                viewType = 4;
            } else if (item.type == 1) {
                viewType = 5;
            } else if (item.type == 2) {
                viewType = 6;
            } else if (item.type == 3) {
                viewType = 7;
            } else {
                viewType = 4;
            }
        }

        return viewType;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Only types 0-7 get a layout; getItemViewType returns nothing else, so the null result is
        // not reached through it.
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_txt, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_pic, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_voice, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_right_gift, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_txt, parent, false);
        } else if (viewType == 5) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_pic, parent, false);
        } else if (viewType == 6) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_voice, parent, false);
        } else if (viewType == 7) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_left_gift, parent, false);
        }
        return view;
    }

    @Override
    protected Holder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new Holder(itemView);
    }

    @Override
    protected void afterBindViewHolder(Holder holder, int position) {
        // showCommon runs for every row, so a type outside 0-3 gets only the avatar, time and
        // resend state.
        ChatTable item = getItem(position);
        showCommon(holder, position, item);
        if (item.type == 0) {
            showTxt(holder, position, item);
        } else if (item.type == 1) {
            showPic(holder, position, item);
        } else if (item.type == 2) {
            showVoice(holder, position, item);
        } else if (item.type == 3) {
            showGift(holder, position, item);
        }
    }

    private void showCommon(Holder holder, int position, ChatTable chatItem) {
        if (chatItem.issend) {
            ImageLoader.loadAvatar(getContext(), holder.iv_avatar, selfAvatar);
        } else {
            ImageLoader.loadAvatar(getContext(), holder.iv_avatar, remoteAvatar);
        }
        // INVISIBLE rather than GONE keeps the time view's space in the layout when the time is
        // hidden.
        if (needShowTime(position)) {
            holder.tv_time.setText(DateUtil.format(chatItem.time, "MM-dd HH:mm"));
            holder.tv_time.setVisibility(View.VISIBLE);
        } else {
            holder.tv_time.setVisibility(View.INVISIBLE);
        }
        // A message whose success flag is false shows the resend view.
        if (chatItem.success) {
            holder.v_resend.setVisibility(View.INVISIBLE);
        } else {
            holder.v_resend.setVisibility(View.VISIBLE);
        }

        // The listener is attached even while the view is hidden, and each bind creates a new one
        // that captures this row's item and holder.
        holder.v_resend.setOnClickListener(new MessageItemClickListener(chatItem, holder));
    }

    private void showTxt(Holder holder, int position, ChatTable chatItem) {

        holder.tv_text.setText(chatItem.text);
    }

    private void showGift(Holder holder, int position, ChatTable chatItem) {

        // The message text and the gift name are joined directly, with no separator.
        holder.tv_text.setText(chatItem.text + chatItem.giftname);
    }

    private void showPic(Holder holder, int position, ChatTable chatItem) {
        ImageLoader.loadImage((Object) getContext(), holder.iv_pic, chatItem.file);
        // A tap on the bubble opens the picture full size through the click listener.
        holder.bubbleLL.setOnClickListener(new MessageItemClickListener(chatItem, holder));
    }

    public AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }

    private void showVoice(Holder holder, int position, ChatTable chatItem) {
        // interval is divided by 1000 and truncated, so a value of 2900 is shown as 2".
        int interval = (int) (chatItem.interval / 1000);
        holder.tv_interval.setText(interval + "\"");
        holder.bubbleLL.setOnClickListener(new MessageItemClickListener(chatItem, holder));
    }

    /**
     * Shows iv_anim and hides iv_voice on the recorded row, then starts the recorded drawable. The
     * click listener only records these, so this call is what starts the animation.
     */
    public void startVoiceAnimate() {
        if (animationHolder != null) {
            if (animationHolder.iv_anim != null) {
                animationHolder.iv_anim.setVisibility(View.VISIBLE);
            }
            if (animationHolder.iv_voice != null) {
                animationHolder.iv_voice.setVisibility(View.GONE);
            }
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * The animation is stopped and rewound to frame 0 before the drawable is dropped, so the next
     * start begins at the first frame. animationHolder is kept, and its icons are restored here.
     */
    public void stopVoiceAnimate() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
            animationDrawable = null;
        }
        if (animationHolder != null) {
            if (animationHolder.iv_anim != null) {
                animationHolder.iv_anim.setVisibility(View.GONE);
            }
            if (animationHolder.iv_voice != null) {
                animationHolder.iv_voice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Neighbouring messages are compared in whole minutes, truncated before Math.abs. A gap of
     * 990000 ms gives 16 and shows the time, while 959000 ms gives 15 and hides it. The first row
     * always shows it.
     */
    private boolean needShowTime(int position) {
        if (position == 0) {
            return true;
        }
        ChatTable itemBefore = getDatas().get(position - 1);
        ChatTable itemNow = getDatas().get(position);
        long intervalMinutes = Math.abs((itemNow.time - itemBefore.time) / 1000 / 60);
        if (intervalMinutes > 15) {
            return true;
        } else {
            return false;
        }
    }

    private class MessageItemClickListener implements View.OnClickListener {

        private ChatTable item;
        private Holder holder;

        public MessageItemClickListener(ChatTable item, Holder holder) {
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // One listener class serves both the resend view and the bubble, so the tapped view's
            // id chooses the action.
            switch (v.getId()) {
                case R.id.v_resend:
                    if (chatItemListener != null) {
                        chatItemListener.onResend(item);
                    }
                    break;
                case R.id.bubbleLL:
                    if (item.type == 1) {
                        // The same file is passed as both the large path and the thumbnail path of
                        // the PicItem.
                        Intent intent = new Intent();
                        PicItem picItem = new PicItem();
                        picItem.large = item.file;
                        picItem.thum = item.file;
                        intent.putExtra("PICPATH", picItem);
                        ActivityRouter.build("LARGEPICACTIVITY").start(mActivity, intent);
                    } else if (item.type == 2) {
                        // Resets the previously recorded voice row before switching, rewinding its
                        // animation and restoring its static icon.
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);
                        }
                        if (animationHolder != null) {
                            animationHolder.iv_anim.setVisibility(View.GONE);
                            animationHolder.iv_voice.setVisibility(View.VISIBLE);
                        }
                        // Records this row's drawable and holder for startVoiceAnimate and
                        // stopVoiceAnimate. Only playback of the file starts here, not the
                        // animation.
                        animationDrawable = (AnimationDrawable) holder.iv_anim.getDrawable();
                        animationHolder = holder;
                        AudioPlayer.getInstance().play(item.file);
                    }

                    break;
            }
        }
    }
}
