/*
 * A dialog that shows one true-love gift event from a TrueLoveResponse: the sender and streamer
 * avatars, the gift name, image and count, the price, and a seconds label. bind fills the views
 * and starts a background countdown. Each second it posts the new value to the activity's UI
 * thread and calls listener.end() when it reaches zero. setActivity and setListener must be called
 * before bind, because image loading, the UI posts and end() all use them. bind also needs the
 * views from onFindView. The buttons forward to the listener, and go-to-live also dismisses the
 * dialog.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.live.pojo.TrueLoveResponse;
import com.landelia.doulan.util.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class TrueLoveDialog extends BaseDialog2 {

    TrueLoveListener listener;

    TextView secondsText;
    TextView priceText;
    ImageView questionIcon;
    ImageView closeIcon;

    RoundedImageView userAvatar;
    RoundedImageView liveAvatar;
    TextView giftNameText;
    ImageView giftIcon;
    TextView giftCountText;

    TextView openGiftButton;
    TextView goToLiveButton;

    Activity activity;

    public TrueLoveDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * gotoLive true hides the go-to-live button, and false shows it. Every call refreshes all the
     * labels and images and resets the remaining seconds.
     */
    public void bind(TrueLoveResponse response, boolean gotoLive) {

        TrueLoveResponse.Data data = response.data;


        // The raw love_time gets an S suffix; for example, "15" shows as 15S.
        secondsText.setText(data.love_time + "S");

        GlideImageLoader.loadPlaceholderImage(activity, userAvatar, data.user.getAvatar());
        GlideImageLoader.loadPlaceholderImage(activity, liveAvatar, data.shower.getAvatar());

        StringBuilder sb = new StringBuilder();

        // The gift title follows a fixed "送出" prefix and passes through Html.fromHtml, so markup
        // inside gift_title is rendered.
        sb.append("送出").append(data.gift_title);

        priceText.setText(data.money);
        giftNameText.setText(Html.fromHtml(sb.toString()));
        if (gotoLive) {
            goToLiveButton.setVisibility(View.GONE);
        } else {
            goToLiveButton.setVisibility(View.VISIBLE);
        }

        GlideImageLoader.loadPlaceholderImage(activity, giftIcon, data.gift_img);
        // A love_time that is not numeric leaves remainingSeconds at its previous value, so the
        // countdown carries on from there.
        try {
            remainingSeconds = Integer.parseInt(response.data.love_time);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        giftCountText.setText("x " + data.gift_num);

        // Only one countdown thread exists at a time. If it is still running, a new bind only
        // replaces remainingSeconds, and the running loop keeps going from that value; for
        // example, rebinding with 20 while 4 remain restarts the count at 20.
        if (countdownThread == null) {
            countdownThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each pass sleeps about a second, decrements the count, and then posts the
                    // label update. Starting from 3, it shows 2S, 1S and 0S over about three
                    // seconds, and then the loop exits.
                    while (remainingSeconds > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        remainingSeconds--;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                secondsText.setText(remainingSeconds + "S");
                                if (remainingSeconds <= 0) {
                                    // Clearing the field on the UI thread at zero lets the next
                                    // bind start a new thread.
                                    countdownThread = null;
                                    listener.end();
                                }
                            }
                        });
                    }
                }
            });
            countdownThread.start();
        }
    }

    public void setListener(TrueLoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_question:
                listener.onQuestion();
                break;
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_open_gift:
                listener.onOpenGift();
                break;
            // The listener is told before dismissing, so it runs while the dialog is still
            // showing.
            case R.id.tv_go_to_live:
                listener.onGoToLive();
                dismiss();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        //秒数
        secondsText = findViewById(R.id.tv_second);

        //费用
        priceText = findViewById(R.id.tv_price);

        //问号
        questionIcon = findViewById(R.id.iv_question);
        //关闭
        closeIcon = findViewById(R.id.img_close);

        //用户头像
        userAvatar = findViewById(R.id.av_user_head);
        //主播头像
        liveAvatar = findViewById(R.id.av_live_head);
        //礼物名称
        giftNameText = findViewById(R.id.tv_gift_name);

        giftIcon = findViewById(R.id.img_gift_icon);

        //礼物数量
        giftCountText = findViewById(R.id.tv_gift_count);

        //开礼物
        openGiftButton = findViewById(R.id.tv_open_gift);

        //去直播间
        goToLiveButton = findViewById(R.id.tv_go_to_live);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_headlines_detail);
    }

    int remainingSeconds = 0;

    Thread countdownThread;

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        questionIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        openGiftButton.setOnClickListener(this);
        goToLiveButton.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * This activity is used for Glide loading and for runOnUiThread in the countdown, so it must
     * be set before bind.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

    }
    public interface TrueLoveListener {
        void onQuestion();

        void end();

        void onGoToLive();

        void onOpenGift();
    }
}
