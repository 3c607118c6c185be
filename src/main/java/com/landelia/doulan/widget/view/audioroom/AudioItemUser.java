/*
 * Seat cell for an audio room that shows a seat or lock icon, an avatar, a nickname, a mute badge,
 * a speaking waveform animation and SVGA emoji effects. init inflates the layout and resets the
 * cell to an empty, unmuted, silent seat. Callers drive it through show/hide pairs. The strings
 * "-" and "--" act as markers: "-" leaves the avatar or nick unchanged, and "--" shows a locked
 * seat. The user id and number are only stored here for callers to read back.
 */
package com.landelia.doulan.widget.view.audioroom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.util.GlideImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import lib.shapeview.xfer.XfermodeImageView;

public class AudioItemUser extends RelativeLayout {

    /**
     * Cached from iv_shengbo on the first start or stop. Because init calls stopAnimate, the
     * layout must give that view an AnimationDrawable.
     */
    private AnimationDrawable animationDrawable;
    private ImageView iv_novoice;
    private ImageView iv_shengbo;
    private LinearLayout viewLL;
    private RelativeLayout avatarRL;
    private RelativeLayout shengboRL;

    private ImageView iv_seat;
    private TextView tv_name;
    private XfermodeImageView iv_avatar;
    private SVGAImageView svgaview;
    private SVGAParser.ParseCompletion parseCompletion;

    private SVGAParser mSVGAParser;

    /**
     * Read only by hideAvatar, so a change takes effect at the next hideAvatar call.
     */
    private boolean isGlodenSeat = false;
    /**
     * Mirrors the mute badge's visibility and is set only by showNoVoice and hideNoVoice.
     */
    private boolean isMuteOn = false;
    private String mUserId;
    private String mUserNumber;

    public AudioItemUser(Context context) {
        super(context);
        init();
    }

    public AudioItemUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioItemUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AudioItemUser(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as parent with attachToRoot false lets the root get RelativeLayout params
        // before addView places it.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_audioitem, this, false);
        addView(view);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        iv_novoice = view.findViewById(R.id.iv_novoice);
        iv_shengbo = view.findViewById(R.id.iv_shengbo);
        viewLL = view.findViewById(R.id.viewLL);
        avatarRL = view.findViewById(R.id.avatarRL);
        iv_seat = view.findViewById(R.id.iv_seat);
        shengboRL = view.findViewById(R.id.shengboRL);
        svgaview = view.findViewById(R.id.svgaview);

        iv_novoice.setVisibility(INVISIBLE);
        tv_name = view.findViewById(R.id.tv_name);
        // Must run after the lookups above, since the stop and hide calls use those views.
        setUser(null, null);
        stopAnimate();
        hideAvatar();
        hideNick();
        hideNoVoice();
    }

    public void setLayout(int rid) {
    }

    private SVGAParser.ParseCompletion newParseCompletion() {
        if (parseCompletion == null) {
            parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaview.setImageDrawable(drawable);
                    // Plays three loops, then clears the image so the last emoji frame does not
                    // stay on the seat.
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

    public String getUserId() {
        return mUserId;
    }

    public String getUserNumber() {
        return mUserNumber;
    }

    public void hideAvatar() {
        // Tags the avatar with the "-" marker under the img_cache key.
        iv_avatar.setTag(R.integer.img_cache, "-");
        iv_avatar.setVisibility(INVISIBLE);
        if (isGlodenSeat) {
            iv_seat.setImageResource(R.drawable.glodenseat);
        } else {
            iv_seat.setImageResource(R.drawable.de_seat);
        }
        iv_seat.setVisibility(VISIBLE);
    }

    public void hideNick() {
        tv_name.setText(getResources().getString(R.string.AUDIOROOM_txt_1));
    }

    public void hideNoVoice() {
        iv_novoice.setVisibility(INVISIBLE);
        isMuteOn = false;
    }

    public boolean isMuteOn() {
        return isMuteOn;
    }

    public void playEmojiSvga(String url) {
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        // The parser is built on first use and kept. Each finished parse replaces svgaview's
        // drawable and restarts playback through the shared callback.
        mSVGAParser.parse(url, newParseCompletion());
    }

    public void setGlodenSeat(boolean isGlodenSeat) {
        this.isGlodenSeat = isGlodenSeat;
    }

    public void setUser(String userId, String userNumber) {
        mUserNumber = userNumber;
        mUserId = userId;
    }

    public void showAvatar(String url) {
        // "-" means no change, so the current avatar or seat icon stays.
        if ("-".equals(url)) {
            return;
        }
        // "--" marks a locked seat, and the lock icon takes the place of both the seat art and the
        // avatar.
        if ("--".equals(url)) {
            iv_seat.setImageResource(R.drawable.audio_lock);
            iv_seat.setVisibility(VISIBLE);
            iv_avatar.setVisibility(INVISIBLE);
            return;
        }
        iv_seat.setVisibility(INVISIBLE);
        iv_avatar.setVisibility(VISIBLE);
        GlideImageLoader.loadPlaceholderImage(getContext(), iv_avatar, url);
    }

    public void showNick(String name) {
        // Both markers keep the current text, such as the empty-seat label set by hideNick.
        if ("-".equals(name)) {
            return;
        }
        if ("--".equals(name)) {
            return;
        }
        tv_name.setText(name);
    }

    public void showNoVoice() {
        iv_novoice.setVisibility(VISIBLE);
        isMuteOn = true;
    }

    public void startAnimate() {
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) (iv_shengbo.getDrawable());
        }
        animationDrawable.start();
        iv_shengbo.setVisibility(VISIBLE);
    }

    public void stopAnimate() {
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) (iv_shengbo.getDrawable());
        }
        animationDrawable.stop();
        // Rewinding to frame 0 makes the next start begin from the first frame.
        animationDrawable.selectDrawable(0);
        iv_shengbo.setVisibility(INVISIBLE);
    }
}
