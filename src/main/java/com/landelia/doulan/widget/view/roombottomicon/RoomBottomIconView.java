/*
 * A bottom icon bar for a room screen, built as a RelativeLayout that inflates one of five child
 * layouts, chosen by an integer style attribute. The constructors read that attribute into mUITag
 * before init, because init picks the layout from it. init then looks up the child views by id and
 * registers this view as their click handler. onClick turns each view id into one call on the
 * host's Listener. The host changes icon state through the setter methods and moves or animates
 * the inflated layout as a whole. Views that only some layouts contain are null-checked before
 * use.
 */
package com.landelia.doulan.widget.view.roombottomicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.MiscUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class RoomBottomIconView extends RelativeLayout implements View.OnClickListener {
    /**
     * Values of the styleable integer read into mUITag; init matches 0, 2, 3 and 4 explicitly, and
     * every other value, including TAG_VIEWER's 1, gets the viewer layout.
     */
    private static final int TAG_ANCHOR = 0;
    private static final int TAG_VIEWER = 1;
    private static final int TAG_GAME = 2;
    private static final int TAG_VOICEANCHOR = 3;
    private static final int TAG_VOICEVIEWER = 4;
    /**
     * Root of the inflated child layout; showing, hiding, translating and animating all act on
     * this child rather than on the RelativeLayout itself.
     */
    private View iconLL;
    private ImageView iv_wan;
    private ImageView iv_edit;
    private ImageView iv_arrow;
    private ImageView iv_gift;
    private ImageView iv_game;
    private RelativeLayout privateRL;
    private TextView tv_unread;
    private ImageView iv_share;
    private ImageView iv_more;
    private ImageView iv_wantlianmai;
    private ImageView iv_mic;
    private ImageView iv_laba;
    private TextView tv_bottom_waitser;
    private Listener listener;
    private int mUITag;
    /**
     * Set only by showGift and showGame, which keep the two flags opposite; both stay false until
     * one of them is called.
     */
    private boolean isGiftIcon;   //是否显示礼物
    private boolean isGameIcon;   //是否显示游戏
    private ImageView iv_close_fun;
    private ImageView iv_bottom_pk;
    private ImageView iv_bottom_more1;
    private ImageView iv_connect_switch;
    private ImageView iv_bottom_fly_msg;
    private ImageView iv_bottom_fly_msg_setting;
    private ImageView iv_vertical;
    private ImageView iv_bottom_over;
    private ImageView iv_close_round;
    private ImageView iv_bottom_link;
    private ImageView iv_task;
    private SVGAImageView svga_gift;
    private ImageView iv_play_game;

    /**
     * State string that the iv_close_round click handler switches and then hands to
     * Listener.onClickSound.
     */
    String closeRound = "";

    /**
     * A concrete class with empty bodies, so a host overrides only the callbacks it cares about;
     * every callback is fired from onClick, and only while a listener is set.
     */
    public static class Listener {
        public void onClickEdit() {
        }

        public void onClickWan() {
        }

        public void onClickArrow() {
        }

        public void onClickGift() {
        }

        public void onClickGame() {
        }

        public void onClickPrivate() {
        }

        public void onClickShare() {
        }

        public void onClickMore() {
        }

        public void onClickVideo() {
        }

        public void onClickLQAdv() {
        }

        public void onClickWantLianMai() {
        }

        public void onClickFinishConnect() {
        }

        public void onClickMic() {
        }

        public void onClickLaba() {
        }

        public void onClickMicWait() {
        }
        public void onClickClose(){
        }
        public void onClickPK(){
        }
        public void onClickMore1(){
        }
        public void onClickOver(){}

        public void onClickTask(){}
        public void onClickConnectSwitch(){}
        public void onClickFlyMsgSwicth(){}
        public void onClickFlyMsgSetting(){}
        public void onClickSound(String close){
        }
        public void onClickVertical(){}
        public void onClickPlayGmae(){}
    }

    /**
     * No AttributeSet is read here, so mUITag keeps its default 0 and init inflates the anchor
     * layout.
     */
    public RoomBottomIconView(Context context) {
        super(context);
        init();
    }

    public RoomBottomIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute has to be read before init, since init chooses the layout from mUITag.
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    public RoomBottomIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomBottomIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Reads the styleable's first entry (index 0) as an integer, with 0 (anchor) as the default,
     * and recycles the TypedArray once the value is copied out.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoomBottomIconView, defStyleAttr, 0);
        mUITag = mTypedArray.getInteger(0, 0);
        mTypedArray.recycle();
    }

    /**
     * 根据 mUITag 选择底部布局并绑定点击事件
     */
    private void init() {
        // Example: uiTag 3 gives the voice-anchor layout, while uiTag 1 or 7 gives the viewer
        // layout. Inflating with this as parent but attachToRoot false keeps the root's XML layout
        // params, and addView then attaches it.
        if (mUITag == TAG_GAME) {
            iconLL = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottomicon_room_game, this, false);
        } else if (mUITag == TAG_VOICEANCHOR) {
            iconLL = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottomicon_room_voiceanchor, this, false);
        } else if (mUITag == TAG_VOICEVIEWER) {
            iconLL = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottomicon_room_voiceviewer, this, false);
        } else if (mUITag == TAG_ANCHOR) {
            iconLL = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottomicon_room_anchor, this, false);
        } else {
            iconLL = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottomicon_room_viewer, this, false);
        }
        addView(iconLL);
        // Lookups search only the chosen layout, so any id that layout lacks leaves its field
        // null.
        iv_edit = iconLL.findViewById(R.id.iv_bottom_edit);
        iv_wan = iconLL.findViewById(R.id.iv_bottom_wan);
        iv_arrow = iconLL.findViewById(R.id.iv_bottom_arrow);
        iv_gift = iconLL.findViewById(R.id.iv_bottom_gift);
        iv_game = iconLL.findViewById(R.id.iv_bottom_game);
        privateRL = iconLL.findViewById(R.id.bottom_privateRL);
        tv_unread = iconLL.findViewById(R.id.tv_bottom_unread);
        iv_share = iconLL.findViewById(R.id.iv_bottom_share);
        iv_more = iconLL.findViewById(R.id.iv_bottom_more);
        iv_wantlianmai = iconLL.findViewById(R.id.iv_bottom_wantlianmai);
        iv_mic = iconLL.findViewById(R.id.iv_bottom_mic);
        iv_laba = iconLL.findViewById(R.id.iv_bottom_laba);
        tv_bottom_waitser = iconLL.findViewById(R.id.tv_bottom_waitser);
        iv_close_fun = iconLL.findViewById(R.id.iv_close_fun);
        iv_bottom_pk = iconLL.findViewById(R.id.iv_bottom_pk);
        iv_bottom_more1 = iconLL.findViewById(R.id.iv_bottom_more1);
        iv_bottom_over = iconLL.findViewById(R.id.iv_bottom_over);
        iv_close_round = iconLL.findViewById(R.id.iv_close_round);
        iv_bottom_link = iconLL.findViewById(R.id.iv_bottom_link);
        iv_task = iconLL.findViewById(R.id.iv_task);
        iv_connect_switch = iconLL.findViewById(R.id.iv_connect_mic_switch);
        iv_bottom_fly_msg = iconLL.findViewById(R.id.iv_bottom_fly_msg);
        iv_bottom_fly_msg_setting = iconLL.findViewById(R.id.iv_bottom_fly_msg_setting);
        iv_vertical = iconLL.findViewById(R.id.iv_bottom_vertical);
        svga_gift = iconLL.findViewById(R.id.svga_gift);
        iv_play_game = iconLL.findViewById(R.id.iv_play_game);

        if (svga_gift != null) {
            svga_gift.setOnClickListener(this);
        }
        // These views are used without a null check, so every one of the five layouts must contain
        // them, or construction fails with a NullPointerException.
        iv_edit.setOnClickListener(this);
        iv_wan.setOnClickListener(this);
        iv_arrow.setOnClickListener(this);
        iv_gift.setOnClickListener(this);
        iv_game.setOnClickListener(this);
        privateRL.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        if (iv_bottom_link != null) iv_bottom_link.setOnClickListener(this);

        if (iv_close_round != null) {
            iv_close_round.setOnClickListener(this);
        }
        iv_wantlianmai.setOnClickListener(this);
        if (iv_bottom_pk != null) {
            iv_bottom_pk.setOnClickListener(this);
        }
        if (iv_laba != null) iv_laba.setOnClickListener(this);
        if (iv_mic != null) iv_mic.setOnClickListener(this);
        if (tv_bottom_waitser != null) tv_bottom_waitser.setOnClickListener(this);
        if (iv_close_fun != null) iv_close_fun.setOnClickListener(this);
        if (iv_bottom_more1 != null) iv_bottom_more1.setOnClickListener(this);
        if (iv_bottom_over != null) iv_bottom_over.setOnClickListener(this);
        if (iv_task != null) iv_task.setOnClickListener(this);
        if (iv_connect_switch != null) iv_connect_switch.setOnClickListener(this);
        if (iv_bottom_fly_msg != null) {
            iv_bottom_fly_msg.setOnClickListener(this);
            // Sets the starting fly-message icon from a stored ConfigStore string: the open icon
            // only when the value passes both the MiscUtils.isEmpty check and the equality test,
            // the closed icon for any other value.
            String _isCloseFlyMsg = ConfigStore.instance.getMmkvString("");
            if (!MiscUtils.isEmpty(_isCloseFlyMsg) && _isCloseFlyMsg.equals(""))
                iv_bottom_fly_msg.setImageResource(R.mipmap.icon_fly_msg_open);
            else
                iv_bottom_fly_msg.setImageResource(R.mipmap.icon_fly_msg_close);
        }
        if (iv_bottom_fly_msg_setting != null)
            iv_bottom_fly_msg_setting.setOnClickListener(this);
        if (iv_vertical != null) iv_vertical.setOnClickListener(this);


        if (iv_play_game != null) {
            iv_play_game.setOnClickListener(this);
        }
    }

    /**
     * Same mapping as changeMic but with no null guard on iv_mic, so it needs a layout that
     * contains the mic view.
     */
    private void changeMicStatus(boolean openMic) {
        if (openMic) {
            iv_mic.setImageResource(R.drawable.room_mic_on);
        } else {
            iv_mic.setImageResource(R.drawable.room_mic_off);
        }
    }

    /**
     * Example: 5 shows "5"; 150 is above 99, so the digits are swapped for a fixed label. Zero or
     * a negative count hides the badge with INVISIBLE, which keeps its space in the layout.
     */
    public void changeUnread(int unread) {
        if (unread > 0) {  //点亮红点
            tv_unread.setVisibility(View.VISIBLE);
            String num = String.valueOf(unread);
            if (unread > 99) {  //显示99+
                num = "";
            }
            tv_unread.setText(num);
        } else {  //不显示
            tv_unread.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Example: 3 shows "3" and makes the label visible; 0 or below hides it. tv_bottom_waitser is
     * not null-checked, so this needs a layout that contains it.
     */
    public void changeWaitNum(int waits) {
        if (waits <= 0) {
            tv_bottom_waitser.setVisibility(INVISIBLE);
        } else {
            tv_bottom_waitser.setText(String.valueOf(waits));
            tv_bottom_waitser.setVisibility(VISIBLE);
        }
    }


    /**
     * 显示礼物
     */
    public void showGift() {
        iv_game.setVisibility(GONE);
        isGiftIcon = true;
        isGameIcon = false;
    }

    /**
     * 显示游戏
     */
    public void showGame() {
        iv_gift.setVisibility(GONE);
        iv_game.setVisibility(VISIBLE);
        isGameIcon = true;
        isGiftIcon = false;
    }

    /**
     * 麦开关状态
     *
     * @param openMic
     */
    public void changeMic(boolean openMic) {
        // Guarded because only some layouts contain a mic view; true shows the mic-on drawable and
        // false the mic-off one.
        if (iv_mic == null) return;
        if (openMic) {
            iv_mic.setImageResource(R.drawable.room_mic_on);
        } else {
            iv_mic.setImageResource(R.drawable.room_mic_off);
        }
    }

    /**
     * Maps seat state rather than mic state: true (on the mic) shows the mic-off drawable, and
     * false shows the shangmai drawable.
     */
    public void changeMicOnMic(boolean onMic) {
        if (iv_mic == null) return;
        if (onMic) {
            iv_mic.setImageResource(R.drawable.room_mic_off);
        } else {
            iv_mic.setImageResource(R.drawable.room_bottom_shangmai);
        }
    }


    /**
     * 显示图标
     */
    public void showIcons() {
        iconLL.setVisibility(VISIBLE);
    }

    /**
     * 隐藏图标
     */
    public void hideIcons() {
        // INVISIBLE, not GONE, so the bar keeps its measured size and getViewHeight still returns
        // a real height.
        iconLL.setVisibility(INVISIBLE);
    }

    /**
     * Measured height is 0 before the first measure pass, so in that case the height falls back to
     * the room_bottom_icons_h dimension resource.
     */
    public int getViewHeight() {
        iconLL.getHeight();
        int h = iconLL.getMeasuredHeight();
        if (h <= 0) {
            h = getResources().getDimensionPixelOffset(R.dimen.room_bottom_icons_h);
        }
        return h;
    }

    /**
     * 改变箭头方向
     *
     * @param isUp
     */
    public void changeArrow(boolean isUp) {
        if (isUp) {
            iv_arrow.setImageResource(R.drawable.room_arrow_up);
        } else {
            iv_arrow.setImageResource(R.drawable.room_arrow_down);
        }

    }

    /**
     * Moves the icons at once, without animation; the offset is relative to the child's laid-out
     * position.
     */
    public void transIconsX(float duX) {
        iconLL.setTranslationX(duX);
    }

    public void transIconsY(float duY) {
        iconLL.setTranslationY(duY);
        // Cancelling after setting the value keeps a running translation animation from
        // overwriting the new position on its next frame.
        iconLL.animate().cancel();  //防止动画狂奔
    }

    /**
     * ViewPropertyAnimator starts on the next frame without an explicit start call; a later call
     * for the same property replaces this one.
     */
    public void animateIconsX(float duX, long duration) {
        iconLL.animate().translationX(duX).setDuration(duration);
    }

    /**
     * The arrow changes at once rather than when the animation ends: target 0 (icons back at rest)
     * points it up, and any other offset, such as 120f, points it down.
     */
    public void animateIconsY(float duY, long duration) {
        iconLL.animate().translationY(duY).setDuration(duration);
        if (duY == 0) {
            changeArrow(true);
        } else {
            changeArrow(false);
        }
    }

    /**
     * Silent while no listener is set. Some ids share a callback: both share ids go to
     * onClickShare, iv_bottom_link goes to onClickMic, and svga_gift goes to onClickGift.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.iv_bottom_edit) {
                listener.onClickEdit();
            } else if (id == R.id.iv_bottom_wan) {
                listener.onClickWan();
            } else if (id == R.id.iv_bottom_arrow) {
                listener.onClickArrow();
            } else if (id == R.id.iv_bottom_gift) {
                listener.onClickGift();
            } else if (id == R.id.iv_bottom_game) {
                listener.onClickGame();
            } else if (id == R.id.bottom_privateRL) {
                listener.onClickPrivate();
            } else if (id == R.id.iv_bottom_share || id == R.id.iv_share) {
                listener.onClickShare();
            } else if (id == R.id.iv_bottom_more) {
                listener.onClickMore();
            } else if (id == R.id.iv_bottom_wantlianmai) {
                listener.onClickWantLianMai();
            } else if (id == R.id.iv_bottom_mic) {
                listener.onClickMic();
            } else if (id == R.id.iv_bottom_laba) {
                listener.onClickLaba();
            } else if (id == R.id.tv_bottom_waitser) {
                listener.onClickMicWait();
            } else if (id == R.id.iv_close_fun) {
                listener.onClickClose();
            } else if (id == R.id.iv_bottom_pk) {
                listener.onClickPK();
            } else if (id == R.id.iv_bottom_more1) {
                listener.onClickMore1();
            } else if (id == R.id.iv_bottom_over) {
                listener.onClickOver();
            } else if (id == R.id.iv_task) {
                listener.onClickTask();
            } else if (id == R.id.iv_connect_mic_switch) {
                listener.onClickConnectSwitch();
            } else if (id == R.id.iv_bottom_fly_msg_setting) {
                listener.onClickFlyMsgSetting();
            } else if (id == R.id.iv_bottom_fly_msg) {
                listener.onClickFlyMsgSwicth();
            } else if (id == R.id.iv_bottom_vertical) {
                listener.onClickVertical();
            } else if (id == R.id.iv_bottom_link) {
                listener.onClickMic();
            } else if (id == R.id.iv_close_round) {
                // Picks the music-off or music-on drawable by comparing closeRound, updates the
                // field, and then passes the updated value to onClickSound.
                if (closeRound.equals("")){
                    closeRound = "";
                    iv_close_round.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.function_music_off));
                }else {
                    closeRound = "";
                    iv_close_round.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.function_music_on));
                }
                listener.onClickSound(closeRound);
            } else if (id == R.id.iv_play_game) {
                listener.onClickPlayGmae();
            }else if (id == R.id.svga_gift) {
                    listener.onClickGift();
            }
        }
    }

    /**
     * Each connect-mic state setter updates whichever of iv_connect_switch and iv_bottom_link the
     * layout has, so both stay in step.
     */
    public void setConnectingMic() {
        if (iv_connect_switch != null) {
            iv_connect_switch.setImageResource(R.drawable.connecting_mic);
        }
        if (iv_bottom_link != null) {
            iv_bottom_link.setImageResource(R.drawable.connecting_mic);
        }
    }

    public void setConnectMicOpen() {
        if (iv_connect_switch != null) {
            iv_connect_switch.setImageResource(R.mipmap.icon_live_conect);
        }
        if (iv_bottom_link != null) {
            iv_bottom_link.setImageResource(R.mipmap.icon_live_conect);
        }
    }

    public void setConnectMicClose() {
        if (iv_connect_switch != null) {
            iv_connect_switch.setImageResource(R.mipmap.icon_live_conect);
        }
        if (iv_bottom_link != null) {
            iv_bottom_link.setImageResource(R.mipmap.icon_live_conect);
        }
    }

    /**
     * Null-checked because only some layouts have the fly-message icon; this and setCloseFlyMsg
     * change only the image and leave the stored ConfigStore value as it is.
     */
    public void setOpenFlyMsg() {
        if (iv_bottom_fly_msg != null) {
            iv_bottom_fly_msg.setImageResource(R.mipmap.icon_fly_msg_open);
        }
    }

    public void setCloseFlyMsg() {
        if (iv_bottom_fly_msg != null) {
            iv_bottom_fly_msg.setImageResource(R.mipmap.icon_fly_msg_close);
        }
    }

    /**
     * Reports the last choice between showGift and showGame; both getters return false if neither
     * was called.
     */
    public boolean isGiftIcon() {
        return isGiftIcon;
    }

    public boolean isGameIcon() {
        return isGameIcon;
    }

    /**
     * Replaces any earlier listener; passing null makes onClick ignore every click.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 设置结束图标是否显示 GONE INVISIBLE   VISIBLE
     *
     * @param visibility
     */
    public void setOverVisible(int visibility) {
        if (iv_bottom_over != null)
            iv_bottom_over.setVisibility(visibility);
    }

    /**
     * 显示连线图标
     */
    public void setUserConnectMicIconVisible() {
        // iv_bottom_link is not null-checked here or in setUserConnectMicIconGone, so both need a
        // layout that contains the link icon.
        iv_bottom_link.setVisibility(VISIBLE);
    }

    /**
     * 隐藏连线图标
     */
    public void setUserConnectMicIconGone() {
        iv_bottom_link.setVisibility(GONE);
    }

    /**
     * Gift and game are shrunk to 0×0 through their layout params rather than set to GONE; the new
     * sizes take effect on the next layout pass. Every view touched here is used without a null
     * check.
     */
    public void gameRoomInit() {
        iv_wan.setVisibility(GONE);
        iv_arrow.setVisibility(GONE);
        iv_gift.getLayoutParams().width = 0;
        iv_gift.getLayoutParams().height = 0;
        iv_game.getLayoutParams().width = 0;
        iv_game.getLayoutParams().height = 0;
        privateRL.setVisibility(GONE);
        iv_share.setVisibility(GONE);
        iv_more.setVisibility(GONE);
    }

    /**
     * Landscape arrangement: hides more, play-game, share, link and close-fun, and shows the
     * fly-message, fly-message setting and vertical icons. Each view is null-checked, so any of
     * the five layouts can take this call.
     */
    public void horizontall() {
        if (iv_more != null) {
            iv_more.setVisibility(GONE);
        }
        if (iv_play_game != null) {
            iv_play_game.setVisibility(GONE);
        }
        if (iv_share != null) {
            iv_share.setVisibility(GONE);
        }
        if (iv_bottom_fly_msg != null) {
            iv_bottom_fly_msg.setVisibility(VISIBLE);
        }
        if (iv_bottom_fly_msg_setting != null) {
            iv_bottom_fly_msg_setting.setVisibility(VISIBLE);
        }
        if (iv_vertical != null) {
            iv_vertical.setVisibility(VISIBLE);
        }
        if (iv_bottom_link != null) {
            iv_bottom_link.setVisibility(GONE);
        }
        if (iv_share != null) {
            iv_share.setVisibility(GONE);
        }
        if (iv_close_fun != null) {
            iv_close_fun.setVisibility(GONE);
        }

        if (iv_more != null) {
            iv_more.setVisibility(GONE);
        }
    }

    /**
     * Reverses horizontall for each view except iv_close_fun, which both arrangements leave GONE.
     */
    public void vertical() {
        if (iv_more != null) {
            iv_more.setVisibility(VISIBLE);
        }
        if (iv_play_game != null) {
            iv_play_game.setVisibility(VISIBLE);
        }
        if (iv_share != null) {
            iv_share.setVisibility(VISIBLE);
        }
        if (iv_bottom_fly_msg != null) {
            iv_bottom_fly_msg.setVisibility(GONE);
        }
        if (iv_bottom_fly_msg_setting != null) {
            iv_bottom_fly_msg_setting.setVisibility(GONE);
        }
        if (iv_vertical != null) {
            iv_vertical.setVisibility(GONE);
        }
        if (iv_bottom_link != null) {
            iv_bottom_link.setVisibility(VISIBLE);
        }
        if (iv_share != null) {
            iv_share.setVisibility(VISIBLE);
        }
        if (iv_close_fun != null) {
            iv_close_fun.setVisibility(GONE);
        }
        if (iv_more != null) {
            iv_more.setVisibility(VISIBLE);
        }

    }


    /**
     * Clears any view animation, then lets SVGAParser load the asset asynchronously; the gift icon
     * shows nothing new until parsing completes.
     */
    public void startAnimation() {
        if (svga_gift == null) return;
        svga_gift.clearAnimation();
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse("", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                // The field is checked again when parsing completes; on success the parsed entity
                // becomes a drawable and playback starts.
                if (svga_gift != null) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga_gift.setImageDrawable(drawable);
                    svga_gift.startAnimation();
                }
            }

            @Override
            public void onError() {

            }

        });

    }

    /**
     * Null-checked because only some layouts contain the SVGA gift view; it stops playback started
     * by startAnimation.
     */
    public void stopAnimation() {
        if (svga_gift != null) {
            svga_gift.stopAnimation();
        }
    }


}
