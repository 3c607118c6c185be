/*
 * Renders a room's seat panel: one host tile plus eight seat tiles (AudioItemUser) inflated from a
 * layout, with the host sized to a fifth of the screen width and each seat to a quarter. Seats are
 * filled in order by addUser, and every later lookup scans the eight tiles in order, matching on
 * user id or room number; empty and locked seats are held as the sentinel ids "-" and "--". The
 * host is tracked only by the id stored through setZhuChi, and lookups that accept the host check
 * it before any seat. Tile and host clicks are turned into seat positions "0" to "7" and passed to
 * a single optional listener.
 */
package com.landelia.doulan.widget.view.audioroom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.landelia.doulan.R;
import com.landelia.doulan.util.GlideImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import lib.shapeview.xfer.XfermodeImageView;
import lib.util.ScreenUtil;

/**
 * 房间麦位
 * <p>
 * userId String 多人房，用户Id(非房间内号码)。 空麦为 "-"，锁麦为"--"
 * userNumber String 多人房，用户房间内号码。 空麦为 "-"，锁麦为"--"
 */

public class AudioUserView extends FrameLayout implements View.OnClickListener {
    /**
     * Sentinel for an empty seat. Every empty seat shares this value, so id lookups such as
     * removeUser("-") act only on the first empty seat in order.
     */
    public final static String INVALIDID = "-";
    /**
     * Sentinel for a locked seat; isLock checks a position's user id against it.
     */
    public final static String LOCKID = "--";

    /**
     * Host tile; init makes it square and it reports clicks as onClickZhuBo rather than as a seat
     * position.
     */
    private RelativeLayout zhuchiRL;
    private XfermodeImageView iv_zhuchi;
    private TextView tv_zhuchi;
    private ImageView iv_shengbo;
    private SVGAImageView svgaview;

    /**
     * Seat tiles in position order: user1 is position "0" and user8 is position "7", matching
     * onClick, getPosition and isLock.
     */
    private AudioItemUser user1, user2, user3, user4, user5, user6, user7, user8;
    private OnClickUserListener listener;

    /**
     * Cached from iv_shengbo's drawable on the first start or stop call; the cast needs the layout
     * to give that image an AnimationDrawable.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Created on the first host emoji request and reused after that.
     */
    private SVGAParser mSVGAParser;
    /**
     * One callback shared by every host emoji parse, built once by newParseCompletion.
     */
    private SVGAParser.ParseCompletion parseCompletion;
    /**
     * Host user id, null until setZhuChi is called; the lookups that check it call equals on their
     * argument, so a null here just never matches.
     */
    private String mZhuChi;


    public AudioUserView(@NonNull Context context) {
        super(context);
        init();
    }

    public AudioUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioUserView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needs API 21 because the four-argument FrameLayout constructor it calls was added at that
     * level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AudioUserView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Frees a seat. addUser picks a slot by testing getUserId() for null, and this passes null id
     * and number to setUser, then hides the avatar, nick and mute mark and stops the wave.
     */
    private void clearUserItem(AudioItemUser item) {
        item.setUser(null, null);
        item.hideAvatar();
        item.hideNick();
        item.stopAnimate();
        item.hideNoVoice();
    }

    /**
     * Inflates with attachToRoot false and then adds the root by hand, so this view holds the
     * layout's root as its only child. Every findViewById must run before stopAnimate, which reads
     * iv_shengbo.
     */
    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_audiouser, this, false);
        addView(root);
        zhuchiRL = root.findViewById(R.id.zhuchiRL);
        iv_zhuchi = root.findViewById(R.id.iv_zhuchi);
        tv_zhuchi = root.findViewById(R.id.tv_zhuchi);
        iv_shengbo = root.findViewById(R.id.iv_shengbo);
        svgaview = root.findViewById(R.id.svgaview);

        user1 = root.findViewById(R.id.user1);
        user2 = root.findViewById(R.id.user2);
        user3 = root.findViewById(R.id.user3);
        user4 = root.findViewById(R.id.user4);
        user5 = root.findViewById(R.id.user5);
        user6 = root.findViewById(R.id.user6);
        user7 = root.findViewById(R.id.user7);
        user8 = root.findViewById(R.id.user8);

        //默认不播放声波
        stopAnimate();

        // Worked example: on a screen 1080 px wide the host tile is 1080 / 5 = 216 px square and
        // each seat gets 1080 / 4 = 270. Integer division drops any remainder.
        int screenWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
        zhuchiRL.getLayoutParams().width = screenWidth / 5;
        zhuchiRL.getLayoutParams().height = zhuchiRL.getLayoutParams().width;

        user1.setLayout(screenWidth / 4);
        user2.setLayout(screenWidth / 4);
        user3.setLayout(screenWidth / 4);
        user4.setLayout(screenWidth / 4);
        user5.setLayout(screenWidth / 4);
        user6.setLayout(screenWidth / 4);
        user7.setLayout(screenWidth / 4);
        user8.setLayout(screenWidth / 4);
        // The eighth seat alone is set up as a golden seat and starts with its avatar hidden.
        user8.setGlodenSeat(true);
        user8.hideAvatar();


        // All eight seats and the host share this view as their click listener; onClick tells them
        // apart by view id.
        user1.setOnClickListener(this);
        user2.setOnClickListener(this);
        user3.setOnClickListener(this);
        user4.setOnClickListener(this);
        user5.setOnClickListener(this);
        user6.setOnClickListener(this);
        user7.setOnClickListener(this);
        user8.setOnClickListener(this);
        zhuchiRL.setOnClickListener(this);

    }


    /**
     * 新增空麦或锁麦用户
     *
     * @param need true 为锁麦，false 为空麦
     */

    public void addNullUser(boolean need) {
        // Fills the next free seat with the chosen sentinel in all four fields, so id, number,
        // avatar uri and nick are all "--" or "-".
        if (need) {
            addUser(LOCKID, LOCKID, LOCKID, LOCKID);
        } else {
            addUser(INVALIDID, INVALIDID, INVALIDID, INVALIDID);
        }
    }


    /**
     * Puts the user in the lowest-numbered seat whose id is null and stops there. When all eight
     * are taken the call does nothing, so callers that rebuild the panel should call removeAllUser
     * first to keep seat order matching position order.
     */
    public void addUser(String userId, String userNumber, String uri, String nick) {
        if (user1.getUserId() == null) {
            setUserItem(user1, userId, userNumber, uri, nick);
        } else if (user2.getUserId() == null) {
            setUserItem(user2, userId, userNumber, uri, nick);
        } else if (user3.getUserId() == null) {
            setUserItem(user3, userId, userNumber, uri, nick);
        } else if (user4.getUserId() == null) {
            setUserItem(user4, userId, userNumber, uri, nick);
        } else if (user5.getUserId() == null) {
            setUserItem(user5, userId, userNumber, uri, nick);
        } else if (user6.getUserId() == null) {
            setUserItem(user6, userId, userNumber, uri, nick);
        } else if (user7.getUserId() == null) {
            setUserItem(user7, userId, userNumber, uri, nick);
        } else if (user8.getUserId() == null) {
            setUserItem(user8, userId, userNumber, uri, nick);
        }

    }


    /**
     * Returns the position string ("0" to "7") of the first seat whose room number equals
     * userNumber, or null when none does. userNumber must be non-null because equals is called on
     * it. A sentinel such as "-" returns the first empty seat.
     */
    public String getPosition(String userNumber) {
        if (userNumber.equals(user1.getUserNumber())) {
            return "0";
        }

        if (userNumber.equals(user2.getUserNumber())) {
            return "1";
        }

        if (userNumber.equals(user3.getUserNumber())) {
            return "2";
        }
        if (userNumber.equals(user4.getUserNumber())) {
            return "3";
        }
        if (userNumber.equals(user5.getUserNumber())) {
            return "4";
        }
        if (userNumber.equals(user6.getUserNumber())) {
            return "5";
        }
        if (userNumber.equals(user7.getUserNumber())) {
            return "6";
        }
        if (userNumber.equals(user8.getUserNumber())) {
            return "7";
        }
        return null;
    }


    /**
     * Maps position "0" to "7" to that seat's user id and reports whether it is the lock sentinel.
     * Any other position, null included, gives a null id and so false.
     */
    public boolean isLock(String position) {
        String uid = "0".equals(position) ? user1.getUserId() :
                "1".equals(position) ? user2.getUserId() :
                        "2".equals(position) ? user3.getUserId() :
                                "3".equals(position) ? user4.getUserId() :
                                        "4".equals(position) ? user5.getUserId() :
                                                "5".equals(position) ? user6.getUserId() :
                                                        "6".equals(position) ? user7.getUserId() :
                                                                "7".equals(position) ? user8.getUserId() : null;


        return LOCKID.equals(uid);
    }


    /**
     * Returns the mute state of the first seat whose room number matches, or false when no seat
     * matches; userNumber must be non-null.
     */
    public boolean isMuteOn(String userNumber) {

        if (userNumber.equals(user1.getUserNumber())) {
            return user1.isMuteOn();
        }

        if (userNumber.equals(user2.getUserNumber())) {
            return user2.isMuteOn();
        }

        if (userNumber.equals(user3.getUserNumber())) {
            return user3.isMuteOn();
        }
        if (userNumber.equals(user4.getUserNumber())) {
            return user4.isMuteOn();
        }
        if (userNumber.equals(user5.getUserNumber())) {
            return user5.isMuteOn();
        }
        if (userNumber.equals(user6.getUserNumber())) {
            return user6.isMuteOn();
        }
        if (userNumber.equals(user7.getUserNumber())) {
            return user7.isMuteOn();
        }
        if (userNumber.equals(user8.getUserNumber())) {
            return user8.isMuteOn();
        }
        return false;
    }

    /**
     * True when userId is the host's id or any seat's id. Sentinel ids also match, so
     * isOnSeat("-") is true whenever an empty seat exists.
     */
    public boolean isOnSeat(String userId) {
        if (userId.equals(mZhuChi)) {
            return true;
        }
        if (userId.equals(user1.getUserId())) {
            return true;
        }
        if (userId.equals(user2.getUserId())) {
            return true;
        }
        if (userId.equals(user3.getUserId())) {
            return true;
        }
        if (userId.equals(user4.getUserId())) {
            return true;
        }
        if (userId.equals(user5.getUserId())) {
            return true;
        }
        if (userId.equals(user6.getUserId())) {
            return true;
        }
        if (userId.equals(user7.getUserId())) {
            return true;
        }
        if (userId.equals(user8.getUserId())) {
            return true;
        }
        return false;
    }

    /**
     * Shows the mute mark on the first seat with this id. The host is not checked, so the host
     * tile never shows the mark this way.
     */
    public void noVoiceUser(String userId) {
        if (userId.equals(user1.getUserId())) {
            user1.showNoVoice();
            return;
        }

        if (userId.equals(user2.getUserId())) {
            user2.showNoVoice();
            return;
        }

        if (userId.equals(user3.getUserId())) {
            user3.showNoVoice();
            return;
        }

        if (userId.equals(user4.getUserId())) {
            user4.showNoVoice();
            return;
        }

        if (userId.equals(user5.getUserId())) {
            user5.showNoVoice();
            return;
        }
        if (userId.equals(user6.getUserId())) {
            user6.showNoVoice();
            return;
        }
        if (userId.equals(user7.getUserId())) {
            user7.showNoVoice();
            return;
        }
        if (userId.equals(user8.getUserId())) {
            user8.showNoVoice();
            return;
        }
    }

    /**
     * With no listener set, clicks are dropped. Seat clicks pass the seat's current id and number,
     * which may be null for a free seat or a sentinel for an empty or locked one.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case R.id.zhuchiRL:
                    listener.onClickZhuBo();
                    break;
                case R.id.user1:
                    listener.onClick(user1.getUserId(), user1.getUserNumber(), "0");
                    break;
                case R.id.user2:
                    listener.onClick(user2.getUserId(), user2.getUserNumber(), "1");
                    break;

                case R.id.user3:
                    listener.onClick(user3.getUserId(), user3.getUserNumber(),"2");
                    break;

                case R.id.user4:
                    listener.onClick(user4.getUserId(), user4.getUserNumber(), "3");
                    break;

                case R.id.user5:
                    listener.onClick(user5.getUserId(), user5.getUserNumber(), "4");
                    break;
                case R.id.user6:
                    listener.onClick(user6.getUserId(), user6.getUserNumber(), "5");
                    break;

                case R.id.user7:
                    listener.onClick(user7.getUserId(), user7.getUserNumber(), "6");
                    break;
                case R.id.user8:
                    listener.onClick(user8.getUserId(), user8.getUserNumber(), "7");
                    break;

            }
        }

    }

    /**
     * Plays an SVGA emoji over the host tile. Parsing is left to the SVGA library, and playback
     * starts later in the shared completion callback.
     */
    public void playEmojiSvga(String url) {
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        mSVGAParser.parse(url, newParseCompletion());
    }

    /**
     * Frees all eight seats so the next round of addUser calls fills them again from position "0".
     * The host id and host tile are left as they are.
     */
    public void removeAllUser() {
        clearUserItem(user1);
        clearUserItem(user2);
        clearUserItem(user3);
        clearUserItem(user4);
        clearUserItem(user5);
        clearUserItem(user6);
        clearUserItem(user7);
        clearUserItem(user8);
    }

    /**
     * Frees only the first seat with a matching id; userId must be non-null. The host is not
     * checked here.
     */
    public void removeUser(String userId) {
        if (userId.equals(user1.getUserId())) {
            clearUserItem(user1);
            return;
        }

        if (userId.equals(user2.getUserId())) {
            clearUserItem(user2);
            return;
        }

        if (userId.equals(user3.getUserId())) {
            clearUserItem(user3);
            return;
        }

        if (userId.equals(user4.getUserId())) {
            clearUserItem(user4);
            return;
        }

        if (userId.equals(user5.getUserId())) {
            clearUserItem(user5);
            return;
        }

        if (userId.equals(user6.getUserId())) {
            clearUserItem(user6);
            return;
        }
        if (userId.equals(user7.getUserId())) {
            clearUserItem(user7);
            return;
        }
        if (userId.equals(user8.getUserId())) {
            clearUserItem(user8);
            return;
        }
    }

    /**
     * A single listener; setting a new one replaces the old, and null turns click reporting off.
     */
    public void setListener(OnClickUserListener listener) {
        this.listener = listener;
    }


    /**
     * Only records the id used by the host checks; showZhuChiInfo updates the tile's image and
     * name on its own, so both are needed to change the host.
     */
    public void setZhuChi(String userid) {
        mZhuChi = userid;
    }

    public void showZhuChiInfo(String avatar, String nick) {
        GlideImageLoader.loadPlaceholderImage(getContext(), iv_zhuchi, avatar);
        tv_zhuchi.setText(nick);
    }

    /**
     * Starts the host's sound-wave frames and shows the image; the drawable is cached so later
     * calls reuse the same instance.
     */
    public void startAnimate() {
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) iv_shengbo.getDrawable();
        }
        animationDrawable.start();
        iv_shengbo.setVisibility(VISIBLE);
    }

    /**
     * Starts the wave for the host when the id matches, otherwise for the first seat with this id.
     * Because the host is checked first, a host who also holds a seat animates only the host tile.
     */
    public void startShengBo(String userId) {
        if (userId.equals(mZhuChi)) {
            this.startAnimate();
            return;
        }

        if (userId.equals(user1.getUserId())) {
            user1.startAnimate();
            return;
        }

        if (userId.equals(user2.getUserId())) {
            user2.startAnimate();
            return;
        }

        if (userId.equals(user3.getUserId())) {
            user3.startAnimate();
            return;
        }

        if (userId.equals(user4.getUserId())) {
            user4.startAnimate();
            return;
        }

        if (userId.equals(user5.getUserId())) {
            user5.startAnimate();
            return;
        }
        if (userId.equals(user6.getUserId())) {
            user6.startAnimate();
            return;
        }
        if (userId.equals(user7.getUserId())) {
            user7.startAnimate();
            return;
        }
        if (userId.equals(user8.getUserId())) {
            user8.startAnimate();
            return;
        }
    }

    /**
     * Stops the animation and selects frame 0 so the next start begins at the first frame, then
     * hides the image with INVISIBLE, which keeps its layout space.
     */
    public void stopAnimate() {
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) iv_shengbo.getDrawable();
        }
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
        iv_shengbo.setVisibility(INVISIBLE);
    }

    /**
     * Same matching order as startShengBo, so a start and stop with the same id act on the same
     * tile.
     */
    public void stopShengBo(String userId) {
        if (userId.equals(mZhuChi)) {
            this.stopAnimate();
            return;
        }

        if (userId.equals(user1.getUserId())) {
            user1.stopAnimate();
            return;
        }

        if (userId.equals(user2.getUserId())) {
            user2.stopAnimate();
            return;
        }

        if (userId.equals(user3.getUserId())) {
            user3.stopAnimate();
            return;
        }

        if (userId.equals(user4.getUserId())) {
            user4.stopAnimate();
            return;
        }

        if (userId.equals(user5.getUserId())) {
            user5.stopAnimate();
            return;
        }
        if (userId.equals(user6.getUserId())) {
            user6.stopAnimate();
            return;
        }
        if (userId.equals(user7.getUserId())) {
            user7.stopAnimate();
            return;
        }
        if (userId.equals(user8.getUserId())) {
            user8.stopAnimate();
            return;
        }
    }

    /**
     * 取消麦位的禁音显示
     */
    public void voiceUser(String userId) {
        // Clears the mute mark on the first seat with this id; like noVoiceUser it never touches
        // the host.
        if (userId.equals(user1.getUserId())) {
            user1.hideNoVoice();
            return;
        }

        if (userId.equals(user2.getUserId())) {
            user2.hideNoVoice();
            return;
        }

        if (userId.equals(user3.getUserId())) {
            user3.hideNoVoice();
            return;
        }

        if (userId.equals(user4.getUserId())) {
            user4.hideNoVoice();
            return;
        }

        if (userId.equals(user5.getUserId())) {
            user5.hideNoVoice();
            return;
        }
        if (userId.equals(user6.getUserId())) {
            user6.hideNoVoice();
            return;
        }
        if (userId.equals(user7.getUserId())) {
            user7.hideNoVoice();
            return;
        }
        if (userId.equals(user8.getUserId())) {
            user8.hideNoVoice();
            return;
        }
    }

    /**
     * Sends the emoji to the host tile when the id is the host's, otherwise to the first seat with
     * this id. An id that matches nothing is ignored.
     */
    public void playEmojiSvga(String userId, String url) {
        if (userId.equals(mZhuChi)) {
            this.playEmojiSvga(url);
            return;
        }

        if (userId.equals(user1.getUserId())) {
            user1.playEmojiSvga(url);
            return;
        }

        if (userId.equals(user2.getUserId())) {
            user2.playEmojiSvga(url);
            return;
        }

        if (userId.equals(user3.getUserId())) {
            user3.playEmojiSvga(url);
            return;
        }

        if (userId.equals(user4.getUserId())) {
            user4.playEmojiSvga(url);
            return;
        }

        if (userId.equals(user5.getUserId())) {
            user5.playEmojiSvga(url);
            return;
        }
        if (userId.equals(user6.getUserId())) {
            user6.playEmojiSvga(url);
            return;
        }
        if (userId.equals(user7.getUserId())) {
            user7.playEmojiSvga(url);
            return;
        }
        if (userId.equals(user8.getUserId())) {
            user8.playEmojiSvga(url);
            return;
        }
    }

    /**
     * A class with empty default methods rather than an interface, so callers override only the
     * callbacks they need.
     */
    public static class OnClickUserListener {
        public void onClickZhuBo() {
        }

        public void onClick(String userId, String userNumber, String position) {
        }

    }


    /**
     * Builds the callback once. On success it wraps the parsed entity in a drawable, plays it
     * three loops on the host's SVGA view and clears the view after stopping. A failed parse does
     * nothing, so the view keeps whatever it showed before.
     */
    private SVGAParser.ParseCompletion newParseCompletion() {
        if (parseCompletion == null) {
            parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItemPic) {
                    SVGADrawable drawable = new SVGADrawable(videoItemPic);
                    svgaview.setImageDrawable(drawable);
                    svgaview.setLoops(3);
                    svgaview.setClearsAfterStop(true);
                    svgaview.startAnimation();
                }

                @Override
                public void onError() {
                }
            };
        }
        return parseCompletion;
    }


    /**
     * Fills a seat and resets per-seat state: the wave is stopped and the mute mark hidden, so
     * nothing from an earlier occupant carries over.
     */
    private void setUserItem(AudioItemUser item, String userId, String userNumber, String uri, String nick) {
        item.setUser(userId,userNumber);
        item.showAvatar(uri);
        item.showNick(nick);
        item.stopAnimate();
        item.hideNoVoice();
    }

}
