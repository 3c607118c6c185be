/*
 * Shows a single sliding banner for a gift sent in a live room, with the sender's avatar and name,
 * the gift image or flash animation, a popping "x count" label, a multiplier badge and a
 * treasure-box variant. Callers use newSgginfo to slide the view in from the left, or setSgginfo
 * to refresh it in place. Each update pushes back a three-second deadline watched by a polling
 * task on a thread pool; when the deadline passes, the task posts HideGiftData. onCallHideGift
 * receives that event on the main thread and calls hide, and the exit slide then posts
 * GiftHideData. These round trips work only while the view is registered on the default EventBus.
 */
package com.landelia.doulan.widget.view.showinggift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.view.StrokeTextView;
import com.landelia.doulan.util.BitmapHelper;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.live.entity.SGGInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.flashsupport.FlashView;
import lib.util.AppUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowingGiftView extends LinearLayout implements Animator.AnimatorListener
{
    /**
     * Activity ids compared with info.getActivityId() in setSgginfo to choose the treasure-box
     * artwork, border colour and caption.
     */
    private static final String CHANGEABLE_BOX_ID = "2";
    private static final String MAGIC_BOX_ID = "1";
    private TextView tv_name;
    private TextView tv_content;
    private ImageView iv_gift;
    private FlashView iv_flash;
    private AvatarView avatarView;
    private StrokeTextView tv_count;
    private RelativeLayout rewardRL;
    private ImageView iv_bei;
    private ImageView iv_ge;
    private ImageView iv_shi;
    private ImageView iv_bai;
    private ImageView iv_qian;
    private ImageView iv_wan;
    private ImageView iv_shiwan;
    private ImageView iv_baiwan;
    private ImageView iv_reward;
    private TextView tv_reward;
    private LinearLayout ll_count;
    private ImageView[] numbers;    //数字图片
    private TextView tv_reward_multiple;//倍率
    private ConstraintLayout cl_reward;
    private ImageView iv_reward_fireworks;
    private ImageView iv_bg;
    private StrokeTextView tv_send_txt;
    private RoundedImageView rv_border;
    private RoundedImageView rv_reward_bg;
    private ImageView iv_box_open;
    /**
     * Length in milliseconds of both the entry and the exit slide.
     */
    private int duration = 200;
    /**
     * Built on the first setSgginfo call and reused for every later update of this view.
     */
    private AnimatorSet txtAnimator = null;
    private AnimatorSet txtAnimator1 = null;
    private SpannableString spannedString;
    private int color1;                                 //送的礼物名字颜色
    /**
     * True once the image-or-flash mode has been applied for the current gift; newSgginfo and hide
     * reset it, so the gift image is loaded once per gift rather than on every combo update.
     */
    private boolean inited = false;
    /**
     * Number of pending two-second callbacks for the multiplier badge; for example, badges shown
     * at 0 s and 1 s keep it visible until the second callback at 3 s brings the count to zero.
     */
    private int rewardCount = 0;
    /**
     * Tells the animation listener whether the running slide is an entry (true) or an exit
     * (false).
     */
    private boolean isStart = true;
    /**
     * One instance reused for every GiftHideData post; only its viewId changes.
     */
    private GiftHideData giftHideData = new GiftHideData();
    private long lastShowTime;                        //上次展示的时间
    private ExecutorService mExecutorService;
    private long bigRewardDur = 100;  //大奖的显示时间
    private boolean isShowingBigReward = false;
    private boolean needShowBigReward = false;                     //是否需要显示大奖
    /**
     * Compared with info.getTime() in setSgginfo; hide sets it to 0.
     */
    private long lastRewardTime;
    private Bitmap bigRewardBm;//大奖存储的图片
    private BitmapData rewardBitmapData = new BitmapData();
    /**
     * Ensures only one polling task runs at a time; while it is set, later calls only move
     * lastShowTime forward.
     */
    private boolean isCheckingTime = false;
    private HideGiftData hideGiftData = new HideGiftData();
    private int rewardBMUsingCount = 0;     //大奖bitmap被引用的次数

    private void init() {
        // The layout is inflated without a parent and then added with MATCH_PARENT (-1) for both
        // width and height.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_room_showinggift_view, null),
                new LayoutParams(-1, -1));

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_gift = (ImageView) findViewById(R.id.iv_showing_gift);
        iv_flash = (FlashView) findViewById(R.id.iv_showing_flash);
        avatarView = (AvatarView) findViewById(R.id.aiv_head);
        tv_count = (StrokeTextView) findViewById(R.id.tv_count);
        rewardRL = (RelativeLayout) findViewById(R.id.rewardRL);
        iv_bei = (ImageView) findViewById(R.id.iv_bei);
        iv_ge = (ImageView) findViewById(R.id.iv_ge);
        iv_shi = (ImageView) findViewById(R.id.iv_shi);
        iv_bai = (ImageView) findViewById(R.id.iv_bai);
        iv_qian = (ImageView) findViewById(R.id.iv_qian);
        iv_wan = (ImageView) findViewById(R.id.iv_wan);
        iv_shiwan = (ImageView) findViewById(R.id.iv_shiwan);
        iv_baiwan = (ImageView) findViewById(R.id.iv_baiwan);
        iv_reward = (ImageView) findViewById(R.id.iv_reward);
        tv_reward = (TextView) findViewById(R.id.tv_reward);
        ll_count = findViewById(R.id.ll_count);
        iv_bg = findViewById(R.id.iv_bg);
        tv_send_txt = findViewById(R.id.tv_send_txt);
        rv_border = (RoundedImageView) findViewById(R.id.rv_border);
        rv_reward_bg = (RoundedImageView) findViewById(R.id.rv_reward_bg);
        cl_reward = (ConstraintLayout) findViewById(R.id.cl_reward);
        tv_reward_multiple = (TextView) findViewById(R.id.tv_reward_multiple);
        iv_reward_fireworks = (ImageView) findViewById(R.id.iv_reward_fireworks);
        iv_box_open = (ImageView) findViewById(R.id.iv_box_open);

        numbers = new ImageView[]
                {
                        iv_baiwan, iv_shiwan, iv_wan, iv_qian, iv_bai, iv_shi, iv_ge
                };

        color1 = Color.parseColor("#e3e3e3");

        // The same bitmap is used for every gift, so it is set once here.
        iv_bei.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.bei));

    }

    //距上次展示是否已超过3秒
    private boolean isTimeArrive() {
        // The check is strictly greater than: with lastShowTime at 10000, a time of 13000 returns
        // false and 13001 returns true.
        return AppUtil.currentTimeMillis() - lastShowTime > 3000;
    }

    //开启一个线程来判断是否需要隐藏这个view
    private void startTimeTask() {
        // The timestamp is refreshed before the early return, so a repeat call extends the running
        // task's deadline instead of starting a second task.
        lastShowTime = AppUtil.currentTimeMillis();
        if (isCheckingTime) {
            return;
        }
        isCheckingTime = true;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //后台优先级
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // Polling every 250 ms means the hide event fires up to about a quarter second
                // after the three-second mark.
                while (!isTimeArrive()) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                    }
                }
                // Cleared before the post, so an update that arrives after this point starts a
                // fresh polling task.
                isCheckingTime = false;
                hideGiftData.viewId = getId();
                // Posted from the pool thread; onCallHideGift declares MAIN thread mode, so the
                // view work runs on the main thread.
                EventBus.getDefault().post(hideGiftData);
            }
        });
    }

    //关闭大奖显示
    private void stopBigReward() {
        // The pending request is cleared even when nothing is showing; the release event below is
        // posted only when a display was active, which keeps it paired with the count.
        needShowBigReward = false;
        if (!isShowingBigReward) {
            return;
        }
        isShowingBigReward = false;
        EventBus.getDefault().post(new RewardBmUsingData(false));
    }

    public ShowingGiftView(Context context) {
        super(context);
        init();
    }

    public ShowingGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowingGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public ShowingGiftView(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //结束礼物信息展示
    public void finalRelease() {
        needShowBigReward = false;
        // The pool is stopped together with the flash player when this view is discarded.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        release();
    }

    //隐藏礼物
    public void hide() {
        // After hiding, the next setSgginfo compares info.getTime() against zero.
        lastRewardTime = 0;
        inited = false;
        iv_flash.stop();
        isStart = false;
        stopBigReward();
        // Slides left by the view's own width; because isStart is false, onAnimationEnd then hides
        // the view and posts GiftHideData.
        animate().translationX(-getWidth()).setListener(this)
                .setDuration(duration).start();

    }

    public void newSgginfo(SGGInfo info) {
        // Resetting inited makes setSgginfo apply the new gift's image or flash mode;
        // rewardBitmapData takes the sender and gift ids.
        inited = false;
        rewardBitmapData.userid = info.getFromid();
        rewardBitmapData.giftid = info.getGiftid();
        setSgginfo(info);
        // The view is placed one width off-screen to the left and animates back to 0; isStart is
        // set first so the listener treats this as an entry.
        setTranslationX(-getWidth());
        isStart = true;
        animate().translationX(0).setListener(this).setDuration(duration).start();

    }


    @Override
    public void onAnimationStart(Animator animation) {
        // Only an entry slide changes visibility at start; an exit slide leaves the view visible
        // until it ends.
        if (isStart) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After the exit slide the view becomes invisible and announces its id, so other code can
        // tell which banner slot is free.
        if (!isStart) {
            setVisibility(View.INVISIBLE);
            giftHideData.viewId = getId();
            EventBus.getDefault().post(giftHideData);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    //开启页面展示礼物信息
    public void setSgginfo(SGGInfo info) {
        // A null info hides the view and leaves all other state as it was.
        if (info == null) {
            setVisibility(INVISIBLE);
            return;
        }
        // The flash branch only switches which view is visible; the flash animation is loaded and
        // played by preloadFlash.
        if (!inited) {
            boolean isflash = info.isflash();
            inited = true;
            if (!isflash) {
                //显示礼物
                iv_gift.setVisibility(View.VISIBLE);
                iv_flash.setVisibility(View.GONE);
                GlideImageLoader.loadImage(getContext(), iv_gift, ApiUrls.getGiftImageUrl(info
                        .getGiftimg()));
            } else {
                //展示高级礼物
                iv_gift.setVisibility(View.GONE);
                iv_flash.setVisibility(View.VISIBLE);
            }
        }
        if (info.isHideUser()) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setAvatarUrl(info.fromAvatar);
            avatarView.setVip("0","0");
            avatarView.setVisibility(View.VISIBLE);
        }
        long giftcount = 0;
        try {
            // Attach is used when it is non-empty, otherwise giftcount; attach "" with giftcount
            // "5" gives 5, and attach "abc" throws, leaves 0, and ends up as 1.
            giftcount = !TextUtils.isEmpty(info.getAttach()) ? Long
                    .valueOf(info.getAttach()) : Long.valueOf(info.getGiftcount());
        } catch (Exception e) {

        }
        if (giftcount == 0) {
            giftcount = 1;
        }

        // The badge appears for any non-empty multiplier other than "0"; multi "3" shows "中3倍".
        if (!TextUtils.isEmpty(info.multi) && !info.multi.equals("0")) {
            iv_reward_fireworks.setVisibility(View.VISIBLE);
            cl_reward.setVisibility(View.VISIBLE);
            tv_reward_multiple.setText("中" + info.multi + "倍");
            rewardCount++;
            // Each badge display schedules its own hide, and the counter lets only the last
            // pending callback hide it.
            cl_reward.postDelayed(() -> {
                if (--rewardCount == 0) {
                    iv_reward_fireworks.setVisibility(View.INVISIBLE);
                    cl_reward.setVisibility(View.INVISIBLE);
                }
            }, 2000);
        }

        // Counts up to 99 use the first colour theme and 100 or more the second; the treasure-box
        // branch below can override the background and border again.
        if (giftcount <= 99) {
            iv_bg.setImageResource(R.drawable.float_gift_bar);
            rv_reward_bg.setImageResource(R.color.fly_reward_bg);
            rv_border.setBorderColor(Color.parseColor("#F5D871"));
            tv_send_txt.fillColors = ColorStateList.valueOf(Color.parseColor("#FFE469"));
            tv_send_txt.strokeColor = Color.parseColor("#885200");
            tv_count.fillColors = ColorStateList.valueOf(Color.parseColor("#FFE469"));
            tv_count.strokeColor = Color.parseColor("#885200");
        } else {
            iv_bg.setImageResource(R.drawable.float_gift_bar1);
            rv_reward_bg.setImageResource(R.color.fly_reward_bg1);
            rv_border.setBorderColor(Color.parseColor("#FC65CF"));
            tv_send_txt.strokeColor = Color.parseColor("#FFEA5B");
            tv_send_txt.fillColors = ColorStateList.valueOf(Color.parseColor("#FF7A7A"));
            tv_count.strokeColor = Color.parseColor("#FFEA5B");
            tv_count.fillColors = ColorStateList.valueOf(Color.parseColor("#FF7A7A"));
        }

        // The leading "x" is drawn at 80 percent size, so a count of 12 shows a smaller x before
        // "12".
        SpannableStringBuilder countString = new SpannableStringBuilder("x" + giftcount);
        countString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_count.setText(countString);  //设置礼物数量

        info.getReward_multiple();
        //计算是否在给大奖的同时又赠送了礼物
        if (info.getTime() - lastRewardTime > 2000) {
            stopBigReward();
            rewardRL.setVisibility(GONE);
            tv_reward.setVisibility(GONE);
        }

        //礼物名字换个颜色
        spannedString = new SpannableString("送了" + info.getGiftname());
        // The colour span starts after the two-character prefix and covers the gift name, so a
        // four-character name spans indexes 2 to 6; the inclusive end also colours any text
        // appended later.
        spannedString.setSpan(new ForegroundColorSpan(color1), 2, 2 + info
                        .getGiftname().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_content.setText(spannedString);
        if (info.isHideUser()) {
            // Anonymous senders get a fixed placeholder name, and the avatar was already hidden
            // above.
            tv_name.setText("神秘人");
        } else {
            tv_name.setText(info.getFromname());
        }


        //播放礼物数量的缩放动画
        if (txtAnimator == null) {
            // The count label pops from 1.8x to normal size over 200 ms on both axes.
            txtAnimator = new AnimatorSet();
            txtAnimator.playTogether(ObjectAnimator.ofFloat(tv_count, "scaleX", 1.8f, 1.f)
                            .setDuration(200),
                    ObjectAnimator.ofFloat(tv_count, "scaleY", 1.8f, 1.f).setDuration(200));
        }

        // An activity id that matches neither box leaves an empty caption and the background and
        // border chosen by count.
        if (info.isTreasureBox()) {
            tv_count.setVisibility(INVISIBLE);
            iv_box_open.setVisibility(VISIBLE);
            String str = "";
            if (MAGIC_BOX_ID.equals(info.getActivityId())) {
                iv_bg.setImageResource(R.drawable.bg_show_magic_box_gift);
                iv_box_open.setImageResource(R.drawable.ic_magic_box_open);
                rv_border.setBorderColor(Color.parseColor("#3A4CFF"));
                str = "送出魔法宝箱";
            }
            if (CHANGEABLE_BOX_ID.equals(info.getActivityId())) {
                iv_bg.setImageResource(R.drawable.bg_show_changeable_box_gift);
                iv_box_open.setImageResource(R.drawable.ic_changeable_box_open);
                rv_border.setBorderColor(Color.parseColor("#BF35FF"));
                str = "送出百变宝箱";
            }
            tv_content.setText(str);
        } else {
            tv_count.setVisibility(VISIBLE);
            iv_box_open.setVisibility(INVISIBLE);
            // Restores the count-based bar and border, so a view reused after a treasure box does
            // not keep box artwork.
            iv_bg.setImageResource(giftcount <= 99 ? R.drawable.float_gift_bar : R.drawable.float_gift_bar1);
            rv_border.setBorderColor(Color.parseColor(giftcount <= 99 ? "#F5D871" : "#FC65CF"));
        }

        // Cancelling first makes rapid updates restart the pop from 1.8x instead of being ignored
        // while it runs.
        txtAnimator.cancel();
        setVisibility(VISIBLE);
        txtAnimator.start();
        // Every update pushes the three-second hide deadline forward.
        startTimeTask();
    }

    //大奖图片加载完成后显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBitMapLoad(BitmapData data) {
        // The event payload is not read; the stored bitmap is drawn only when present and not
        // recycled.
        if (bigRewardBm != null && !bigRewardBm.isRecycled()) {
            iv_reward.setImageBitmap(bigRewardBm);
            Log.d("ShowingGiftView", "setImageBitmap: ");
        }
    }

    //接受关闭的消息事件,关闭掉这个礼物
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallHideGift(HideGiftData data)
    {
        // Every registered view receives the event, and the id comparison picks the one whose
        // timer posted it, so views sharing an id would all hide.
        if (data.viewId == getId())
        {
            hide();
        }
    }

    //大奖的引用次数
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRewardBMUsing(RewardBmUsingData data)
    {
        // Delivered on an EventBus background thread; decrements stop at zero, so an unmatched
        // release cannot drive the count negative.
        if (data.add)
        {
            rewardBMUsingCount++;
        } else
        {
            if (rewardBMUsingCount > 0)
            {
                rewardBMUsingCount--;
            }
        }
    }

    //预加载flash动画并播放
    public void preloadFlash(String giftimg, float width) {
        // The current flash animation is stopped and released before the next one is loaded.
        release();
        // Scale is view width over source width; a 300 px view with a 600 px source gives 0.5, and
        // a view not yet laid out gives 0.
        float scale = iv_flash.getWidth() / width;
        // The animation is read from the room storage directory under the gift image name.
        iv_flash.reload(giftimg, StoragePaths.roomDir + giftimg, scale);
        iv_flash.play(0);
    }

    public void registerEventBus() {
        // EventBus throws if a subscriber registers twice, so repeated calls are guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Used both by preloadFlash before each new animation and by finalRelease.
     */
    public void release() {
        iv_flash.stop();
        iv_flash.release();
    }
}
