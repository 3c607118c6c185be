/*
 * Displays a "headline" banner in a live room that slides in from the right. It then counts down
 * loveTime seconds on a background thread. setData posts all view work to the UI thread, so the
 * view's Context must be an Activity. It fills the user and gift fields, plays a 3-second slide
 * from the screen width to 0, picks the long or short layout by comparing loveTime with
 * changeTime, and starts a countdown unless one is already running. Each second the thread lowers
 * loveTime and posts the new text. It switches to the short layout when loveTime reaches
 * changeTime, and at the end calls listener.hide and hides the banner. loveTime, changeTime and
 * countdownThread are shared between the UI thread and that thread, and reset stops the countdown
 * by clearing them.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.newpro.module.live.pojo.LiveTrueLove;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.user.AvatarView;

import lib.util.ScreenUtil;

public class LiveHeadlinesView extends LinearLayout {

    RelativeLayout root;
    ImageView sortBar;
    ImageView longBackground;
    Activity activity;
    HeadlinesListener listener;
    ImageView headlinesIcon;
    TextView userName;
    ImageView giftIcon;
    AvatarView avatar;
    TextView giftNumText;
    TextView secondsText;//倒计时
    TextView countText;
    TextView longTimeText;
    TextView targetNameText;
    LinearLayout longLayout;
    ImageView longIcon;
    /**
     * null means no countdown is running; the loop also checks it each tick as its stop signal.
     */
    Thread countdownThread;

    /**
     * loveTime is the number of seconds left; when it falls to changeTime, the banner moves from
     * the long layout to the short one.
     */
    int loveTime = 0;
    int changeTime = 0;

    boolean isReady = true;//是否准备好

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public LiveHeadlinesView(Context context) {
        super(context);
        init();
    }

    public LiveHeadlinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveHeadlinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveHeadlinesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {
        // The layout is inflated with no parent and then added, so layout_ attributes on its root
        // are not applied at inflation.
        View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.view_live_headlines, null, false);
        root = view.findViewById(R.id.relativeLayout);
        sortBar = view.findViewById(R.id.img_sort_bar);
        longBackground = view.findViewById(R.id.img_long_bard);
        headlinesIcon = view.findViewById(R.id.img_headlines_icon);
        userName = view.findViewById(R.id.tv_username);
        giftIcon = view.findViewById(R.id.img_gift_icon);
        avatar = view.findViewById(R.id.av_head);
        giftNumText = view.findViewById(R.id.tv_num);
        secondsText = view.findViewById(R.id.tv_second);
        countText = view.findViewById(R.id.tv_count);
        longTimeText = view.findViewById(R.id.tv_long_time);
        targetNameText = view.findViewById(R.id.tv_name_to);
        longLayout = view.findViewById(R.id.longLL);
        longIcon = view.findViewById(R.id.arrowIcon);
        addView(view);
        // A tap on the background is forwarded to the listener only when one is set.
        longBackground.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }


    /**
     * Setting loveTime to 0 and countdownThread to null makes a running countdown leave its loop
     * at the next check. The next setData can then start a fresh one.
     */
    public void reset() {
        activity = null;
        loveTime = 0;
        countdownThread = null;
    }

    public void setData(LiveTrueLove roomData) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner stays invisible while it is being filled and is shown again once
                // setup finishes.
                setVisibility(INVISIBLE);
                isReady = true;
                avatar.setAvatarUrl(roomData.avatar);
                GlideImageLoader.loadPlaceholderImage(getContext(), giftIcon, roomData.gift_img);
                userName.setText(roomData.user_nickname);
                targetNameText.setText(roomData.shower_nickname);
                giftNumText.setText(" x " + roomData.gift_num);
                try {
                    // If parsing fails, the earlier values stay in place, for example 0 after
                    // reset.
                    loveTime = Integer.parseInt(roomData.love_time);
                    changeTime = Integer.parseInt(roomData.change_time);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                DisplayMetrics dm = MiscUtils.getDisplayMetrics2((Activity) getContext());
                float width = dm.widthPixels;
                AnimatorSet mAnimatorSet = new AnimatorSet();
                // The root starts one screen width to the right and slides to its place over 3000
                // ms; with width 1080 it starts 1080 px off to the right.
                ObjectAnimator X = ObjectAnimator.ofFloat(root, "translationX", width, 0).setDuration(3000);
                X.setRepeatCount(0);
                mAnimatorSet.playTogether(X);
                mAnimatorSet.start();
                // When loveTime is greater than changeTime, the long form is used: a full-width
                // background, the user name and the remaining time. Otherwise the 141dp short form
                // shows the avatar and seconds. With loveTime 30 and changeTime 10, the long form
                // lasts 20 ticks.
                if (loveTime > changeTime) {
                    sortBar.setVisibility(GONE);
                    longIcon.setVisibility(VISIBLE);
                    countText.setVisibility(GONE);
                    longLayout.setVisibility(VISIBLE);
                    secondsText.setVisibility(GONE);
                    headlinesIcon.setVisibility(VISIBLE);
                    userName.setVisibility(VISIBLE);
                    avatar.setVisibility(GONE);
                    longBackground.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.headlines_long_black));
                    ViewGroup.LayoutParams params = longBackground.getLayoutParams();
                    params.width = -1;
                    longBackground.setLayoutParams(params);
                } else {
                    sortBar.setVisibility(VISIBLE);
                    longIcon.setVisibility(GONE);
                    countText.setVisibility(VISIBLE);
                    longLayout.setVisibility(GONE);
                    secondsText.setVisibility(VISIBLE);
                    headlinesIcon.setVisibility(GONE);
                    userName.setVisibility(GONE);
                    avatar.setVisibility(VISIBLE);
                    longBackground.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.headlines_sort_black));
                    ViewGroup.LayoutParams params = longBackground.getLayoutParams();
                    params.width = ScreenUtil.dp2px(141, getContext());
                    longBackground.setLayoutParams(params);
                }
                // If a countdown is already running, no new thread starts; the running one
                // continues with the loveTime and changeTime just set.
                if (countdownThread == null) {
                    secondsText.setText(loveTime + "s");
                    countdownThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass sleeps for one second and then decrements. From 5, the
                            // ticks show 4, 3, 2 and 1, and then the loop ends because 1 is not
                            // greater than 1.
                            while (loveTime > 1) {
                                if (countdownThread == null) {
                                    return;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                loveTime--;
                                // The switch happens only when the two values are exactly equal,
                                // so it fires at most once per countdown.
                                if (loveTime == changeTime) {
                                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            sortBar.setVisibility(VISIBLE);
                                            longIcon.setVisibility(GONE);
                                            countText.setVisibility(VISIBLE);
                                            longLayout.setVisibility(GONE);
                                            secondsText.setVisibility(VISIBLE);
                                            headlinesIcon.setVisibility(GONE);
                                            userName.setVisibility(GONE);
                                            avatar.setVisibility(VISIBLE);
                                            longBackground.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.headlines_sort_black));
                                            ViewGroup.LayoutParams params = longBackground.getLayoutParams();
                                            params.width = ScreenUtil.dp2px(141, App.getInstance());
                                        }
                                    });
                                }
                                ((Activity) getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        secondsText.setText(loveTime + "s");
                                        longTimeText.setText(loveTime + "s");
                                    }
                                });
                            }

                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Without a listener, the banner is left as it is and loveTime
                                    // is set to 1. If listener.hide throws, the view is still
                                    // hidden.
                                    if (listener == null){
                                        loveTime = 1;
                                        return;
                                    }
                                    try {
                                        listener.hide();
                                        setVisibility(INVISIBLE);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        setVisibility(INVISIBLE);
                                    }
                                }
                            });
                            // This runs on the background thread right after posting the end step,
                            // so a new setData can start a countdown even before that step has
                            // run.
                            countdownThread = null;
                        }
                    });
                    countdownThread.start();
                }
                setVisibility(VISIBLE);
            }
        });


    }


    public void setListener(HeadlinesListener listener) {
        this.listener = listener;
    }

    public interface HeadlinesListener {

        void onClick();

        void hide();

    }
}
