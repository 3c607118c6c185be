/*
 * Shows a PK invitation or application between the current user and another party, filled from
 * allPkData, friendPkData or zhuboPkData. refreshPkInfo picks the first non-null source in that
 * order and fills the right side from it and the left side from the current user. It also calls
 * setState, which swaps the two layouts, starts the pulsing rings and starts one countdown task.
 * That task lowers countdownSeconds once a second, posts the refuse or cancel label to the UI
 * thread and dismisses when the count reaches 1. dismiss shuts the executor down and resets the
 * count, and button taps go to PkApplyListener without closing the dialog.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.module.room.extra.PKFromZhuBoData;
import com.landelia.doulan.newpro.module.live.pojo.LivePKAllResponse;
import com.landelia.doulan.newpro.module.live.pojo.LivePKFriendResponse;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.util.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * PK申请弹窗
 */
public class PkApplyDialog extends BaseDialog2 {

    /**
     * Current user for the left side; refreshSelfInfo loads it from UserCache when it is null.
     */
    User user;

    //邀请信息
    public LivePKAllResponse.Data allPkData;
    /**
     * The setters clear the other two sources only once rightHeadImage is bound; before that,
     * refreshPkInfo's order allPkData, friendPkData, zhuboPkData decides which one is drawn.
     */
    public LivePKFriendResponse.Data friendPkData;
    public PKFromZhuBoData zhuboPkData;

    /**
     * Holds the running countdown task; setState reads null as "none running" before it starts
     * one.
     */
    ExecutorService countdownExecutor;

    //控件
    ConstraintLayout otherLayout;
    /**
     * Shown in state 1; otherLayout is shown in state 0.
     */
    ConstraintLayout myLayout;
    RoundedImageView leftHeadImage;
    ImageView bgIcon;
    ImageView hintIcon;
    TextView leftName;
    RoundedImageView rightHeadImage;
    TextView rightName;
    TextView toText;
    TextView refuseText;
    TextView acceptText;
    TextView cancelText;
    ImageView myRing1;
    ImageView myRing2;
    ImageView myRing3;
    ImageView myRing4;
    ImageView otherRing1;
    ImageView otherRing2;
    ImageView otherRing3;
    ImageView otherRing4;
    ImageView backIcon;
    TextView pointText;
    TextView pkTypeText;
    TextView inviteTitle;
    TextView viewerCountText;

    //0:收到邀请状态  1:申请状态
    int state = 0;

    //倒计时剩余秒数
    int countdownSeconds = 10;

    public PkApplyDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Starts an endless scale-and-fade loop on a view, scaling about its centre. With isOn the
     * loop plays back and forth, so the view breathes; without it, each cycle restarts from the
     * start values, so a ring grows, fades and jumps back.
     */
    private void startPulse(View showView, float startScale, float endScale, float startAlpha, float endAlpha,
                            boolean isOn) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(startScale, endScale, startScale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        if (isOn) {
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
        }

        // The set's duration applies 800 ms to both children, which is what gives the alpha
        // animation its duration.
        animationSet.setDuration(800);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        showView.startAnimation(animationSet);
    }

    /**
     * Fills the left avatar and name from user, falling back to the cached user.
     */
    public void refreshSelfInfo() {
        if (user == null) {
            user = UserCache.getInstance().getCache();
        }
        GlideImageLoader.loadPlaceholderImage(
                getContext(),
                leftHeadImage,
                user.user_info.avatar
        );
        leftName.setText(user.user_info.nickname);
    }

    /**
     * Stores the mode and applies it only after onFindView has bound the buttons; before that,
     * onInitViews applies it through refreshPkInfo.
     */
    public void setState(int state) {
        this.state = state;
        if (acceptText != null && refuseText != null && cancelText != null) {
            if (state == 0) {
                // Each ring picks up where the previous one ends. Ring 1 scales from 1 to 1.25
                // while fading from 1.0 to 0.8, ring 2 starts at 1.25 and 0.8, and ring 4 ends at
                // 2x and fully transparent, so together they read as one ripple around the right
                // avatar.
                startPulse(otherRing1, 1f, 1.25f, 1.0f, 0.8f, true);
                startPulse(otherRing2, 1.25f, 1.5f, 0.8f, 0.6f, false);
                startPulse(otherRing3, 1.5f, 1.75f, 0.6f, 0.4f, false);
                startPulse(otherRing4, 1.75f, 2f, 0.4f, 0.0f, false);
                startPulse(rightHeadImage, 1f, 1.25f, 1.0f, 0.5f, true);
                otherLayout.setVisibility(View.VISIBLE);
                myLayout.setVisibility(View.GONE);
                acceptText.setVisibility(View.VISIBLE);
                refuseText.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.GONE);
                // Only one countdown runs at a time. A call while one is running keeps the old
                // task, which goes on updating the label of the mode it started in.
                if (countdownExecutor == null) {
                    countdownExecutor = Executors.newCachedThreadPool();
                    countdownExecutor.execute(() -> {
                        // From 10, the label shows 10, then each lower value after every second.
                        // After nine sleeps it shows 1, the loop ends and dismiss is posted, so
                        // the dialog closes about nine seconds after the countdown starts.
                        while (countdownSeconds > 1) {
                            getActivity().runOnUiThread(() -> refuseText.setText("拒绝 （" + countdownSeconds + "s）"));
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                            countdownSeconds--;
                            getActivity().runOnUiThread(() -> refuseText.setText("拒绝 （" + countdownSeconds + "s）"));
                        }
                        getActivity().runOnUiThread(() -> dismiss());
                        // Cleared so a later setState can start a new task; the dismiss posted
                        // above also resets countdownSeconds to 10.
                        countdownExecutor = null;
                    });
                }
            } else if (state == 1) {
                // The applying mode uses a smaller spread, 1 to 1.6x, around the left avatar.
                startPulse(myRing1, 1f, 1.15f, 1.0f, 0.8f, true);
                startPulse(myRing2, 1.15f, 1.3f, 0.8f, 0.6f, false);
                startPulse(myRing3, 1.3f, 1.45f, 0.6f, 0.4f, false);
                startPulse(myRing4, 1.45f, 1.6f, 0.4f, 0.0f, false);
                startPulse(leftHeadImage, 1f, 1.15f, 1.0f, 0.5f, true);
                otherLayout.setVisibility(View.GONE);
                myLayout.setVisibility(View.VISIBLE);
                acceptText.setVisibility(View.GONE);
                refuseText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
                // Same countdown as state 0, but it drives the cancel label instead of refuse.
                if (countdownExecutor == null) {
                    countdownExecutor = Executors.newCachedThreadPool();
                    countdownExecutor.execute(() -> {
                        while (countdownSeconds > 1) {
                            getActivity().runOnUiThread(() -> cancelText.setText("取消 （" + countdownSeconds + "s）"));
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                return;
                            }
                            countdownSeconds--;
                            getActivity().runOnUiThread(() -> cancelText.setText("取消 （" + countdownSeconds + "s）"));
                        }
                        getActivity().runOnUiThread(() -> dismiss());
                        countdownExecutor = null;
                    });
                }
            }
        }
    }

    public void refreshPkInfo() {
        // Re-applies state first, so every refresh restarts the ring animations before the right
        // side is filled.
        setState(state);
        if (allPkData != null) {
            //全民
            pkTypeText.setText("全民PK");
            refreshSelfInfo();
            GlideImageLoader.loadPlaceholderImage(
                    getContext(),
                    rightHeadImage,
                    allPkData.user.avatar
            );
            rightName.setText(allPkData.user.nickname);
            toText.setVisibility(View.VISIBLE);
            toText.setText(String.format(getContext().getString(R.string.pk_to), allPkData.user.nickname));
            pointText.setText(String.format(getContext().getString(R.string.point), allPkData.user.totalpoint));
            // A missing viewer count shows as 0.
            if (allPkData.user.count_user != null) {
                viewerCountText.setText("当前观众:" + allPkData.user.count_user);
            } else {
                viewerCountText.setText("当前观众:0");
            }
        } else if (friendPkData != null) {
            //好友
            pkTypeText.setText("好友PK");
            refreshSelfInfo();
            GlideImageLoader.loadPlaceholderImage(
                    getContext(),
                    rightHeadImage,
                    friendPkData.avatar
            );
            rightName.setText(friendPkData.nickname);
            toText.setVisibility(View.VISIBLE);
            toText.setText(String.format(getContext().getString(R.string.pk_to), friendPkData.nickname));
            pointText.setText(String.format(getContext().getString(R.string.point), friendPkData.totalpoint));
            if (friendPkData.count_user != null) {
                viewerCountText.setText("当前观众:" + friendPkData.count_user);
            } else {
                viewerCountText.setText("当前观众:0");
            }
        } else if (zhuboPkData != null) {
            // This branch leaves pkTypeText and toText as they were and sets the invite title
            // instead.
            refreshSelfInfo();
            GlideImageLoader.loadPlaceholderImage(
                    getContext(),
                    rightHeadImage,
                    zhuboPkData.info.faqiren_avatar
            );
            rightName.setText(zhuboPkData.info.from_nickname);
            try {
                // Only pk_type "0" and "1" set a title; any other value leaves the previous title
                // in place.
                if (TextUtils.equals(zhuboPkData.info.pk_type, "0")) {
                    inviteTitle.setText("来自全民PK主播的邀请");
                } else if (TextUtils.equals(zhuboPkData.info.pk_type, "1")) {
                    inviteTitle.setText("来自好友的PK邀请");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The pattern's escaped pipe makes it match the literal separator ",|@". Field index 5
            // is shown under the day's-starlight label, and a shorter array throws here, is caught
            // and leaves pointText unchanged.
            String[] starInfo = zhuboPkData.info.faqiren_userinfo.split(",\\|@");
            try {
                pointText.setText("当日星光:" + starInfo[5]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No source is set, so only the left side is filled and the target line is hidden.
            toText.setVisibility(View.GONE);
            refreshSelfInfo();
        }
    }

    /**
     * Resets the countdown so the next show starts from 10 again. The old executor is shut down
     * before it is dropped, so a running loop stops counting the shared field.
     */
    @Override
    public void dismiss() {
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
        }
        countdownSeconds = 10;
        countdownExecutor = null;
        super.dismiss();
    }

    public void setAllPkData(LivePKAllResponse.Data allPkData) {
        // A non-null source set after the views exist becomes the only source and redraws at once;
        // a null value or an early call only stores it.
        this.allPkData = allPkData;
        if (this.allPkData != null && rightHeadImage != null) {
            friendPkData = null;
            zhuboPkData = null;
            refreshPkInfo();
        }
    }

    public void setZhuboPkData(PKFromZhuBoData zhuboPkData) {
        this.zhuboPkData = zhuboPkData;
        if (this.zhuboPkData != null && rightHeadImage != null) {
            friendPkData = null;
            allPkData = null;
            refreshPkInfo();
        }
    }

    public interface PkApplyListener {
        void refuse();

        void cancel();

        void accept();
    }

    PkApplyListener listener;

    @Override
    public void onClick(View view) {
        // No branch dismisses; the dialog stays until dismiss is called elsewhere or the countdown
        // ends. iv_left and tv_deny both count as cancel.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_live_refuse:
                listener.refuse();
                break;
            case R.id.iv_left:
            case R.id.tv_deny:
                listener.cancel();
                break;
            case R.id.tv_live_accept:
                listener.accept();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // iv_left is bound as backIcon and tv_deny as cancelText. iv_1 to iv_4 pulse with the left
        // avatar in state 1, and iv_5 to iv_8 with the right avatar in state 0.
        otherLayout = (ConstraintLayout) findViewById(R.id.cl_other);
        myLayout = (ConstraintLayout) findViewById(R.id.cl_my);
        leftHeadImage = (RoundedImageView) findViewById(R.id.iv_left_head_img);
        bgIcon = (ImageView) findViewById(R.id.iv_bg);
        hintIcon = (ImageView) findViewById(R.id.iv_hint);
        leftName = (TextView) findViewById(R.id.tv_left_name);
        rightHeadImage = (RoundedImageView) findViewById(R.id.iv_right_head_img);
        rightName = (TextView) findViewById(R.id.tv_right_name);
        toText = (TextView) findViewById(R.id.tv_to);
        refuseText = (TextView) findViewById(R.id.tv_live_refuse);
        acceptText = (TextView) findViewById(R.id.tv_live_accept);
        cancelText = (TextView) findViewById(R.id.tv_deny);
        myRing1 = (ImageView) findViewById(R.id.iv_1);
        myRing2 = (ImageView) findViewById(R.id.iv_2);
        myRing3 = (ImageView) findViewById(R.id.iv_3);
        myRing4 = (ImageView) findViewById(R.id.iv_4);
        otherRing1 = (ImageView) findViewById(R.id.iv_5);
        otherRing2 = (ImageView) findViewById(R.id.iv_6);
        otherRing3 = (ImageView) findViewById(R.id.iv_7);
        otherRing4 = (ImageView) findViewById(R.id.iv_8);
        backIcon = (ImageView) findViewById(R.id.iv_left);
        pointText = (TextView) findViewById(R.id.tv_point);
        pkTypeText = (TextView) findViewById(R.id.tv_title);
        inviteTitle = (TextView) findViewById(R.id.tv_title_invite);
        viewerCountText = (TextView) findViewById(R.id.tv_looknum);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Draws the stored data once the views exist; refreshPkInfo also starts the countdown for
        // the current state.
        initWindow(1, 0, Gravity.BOTTOM);
        refreshPkInfo();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_pk_apply);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        refuseText.setOnClickListener(this);
        acceptText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    public void setFriendPkData(LivePKFriendResponse.Data friendPkData) {
        this.friendPkData = friendPkData;
        // Like the other setters, this one clears allPkData and zhuboPkData, so refreshPkInfo
        // picks this one.
        if (this.friendPkData != null && rightHeadImage != null) {
            allPkData = null;
            zhuboPkData = null;
            refreshPkInfo();
        }
    }

    /**
     * Must be set before any button is tapped, since onClick calls it without a null check.
     */
    public void setListener(PkApplyListener listener) {
        this.listener = listener;
    }
}
