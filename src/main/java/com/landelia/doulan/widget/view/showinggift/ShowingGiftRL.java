/*
 * Shows incoming gifts in two display slots, gift1 and gift2, and parks the rest in two queues.
 * Arrivals from onGetGift go into a list that a single background task hands to addGift. A gift
 * that matches a slot's last gift (same gift id, sender and receiver) updates that slot as a
 * continuation; a different gift takes a free slot; otherwise it waits in a queue. Slot changes
 * are posted as ShowGiftData and applied to the views on the main thread. When a view reports
 * through GiftHideData that it is hidden, its slot is freed and a second task replays the queued
 * gifts, one per step of at least 100 ms. initView must run first so that events arrive; release
 * unregisters, clears the queues and stops the pool.
 */
package com.landelia.doulan.widget.view.showinggift;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.live.entity.SGGInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.AppUtil;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowingGiftRL extends RelativeLayout {
    private static final String TAG = "ShowingGiftRL";
    private RelativeLayout.LayoutParams lpParent;
    /**
     * Arrivals waiting to be handed to addGift. It is created on the first onGetGift and is used
     * as the lock for adding, removing and clearing.
     */
    private ArrayList<SGGInfo> mGettedGifts;          // 已经抵达的礼物
    private ArrayList<Gift> mAllGifts;        //    所有礼物
    private ArrayList<String> mLoadingGifts;
    private LinearLayout parentLL;
    /**
     * Minimum length, in milliseconds, of one step of the queue drain in startCheckGift.
     */
    private long dur = 100L;
    /**
     * True while a startCheckGift task runs, so hide events that arrive meanwhile do not start a
     * second drain.
     */
    private boolean isChecking = false;
    ExecutorService gift;
    /**
     * Slot 1: its view, the gift it now shows (null means the slot is free), and a snapshot of the
     * last gift shown, which is kept after the slot is freed.
     */
    private ShowingGiftView gift1;
    private SGGInfo sggInfo1;
    private SGGInfo lastSgginfo1;
    /**
     * Gifts waiting because both slots were busy; addGift and the drain pick between this queue
     * and queue 2.
     */
    private ConcurrentLinkedQueue<SGGInfo> mTempGiftQueue1;
    /**
     * Slot 2, with the same roles as slot 1.
     */
    private ShowingGiftView gift2;
    private SGGInfo sggInfo2;
    private SGGInfo lastSgginfo2;
    private ConcurrentLinkedQueue<SGGInfo> mTempGiftQueue2;
    /**
     * Cached pool shared by the arrival task and the queue drain; it is created lazily and
     * discarded in release.
     */
    private ExecutorService mExecutorService;
    /**
     * Queue (1 or 2) used when neither queue is empty; addGift and the drain both change it under
     * the instance lock.
     */
    private int tempIndex = 1;     //当前执行的队列
    /**
     * Set by release and cleared by initView; it stops the arrival task and blocks new
     * submissions.
     */
    private boolean isReleaseed = false;

    public ShowingGiftRL(Context context) {
        super(context);
        init();
    }

    /**
     * 加入礼物显示队列
     */
    private synchronized void addGift(SGGInfo sggInfo) {
        sggInfo.setTime(AppUtil.getCurrentTime());
        // Queue 1 empty sends the gift through queue 1; queue 1 holding 3 with queue 2 empty sends
        // it through queue 2; if both are non-empty, the last tempIndex applies. The choice
        // matters only if operateGift has to park the gift.
        if (mTempGiftQueue1.size() == 0) {
            tempIndex = 1;
        } else if (mTempGiftQueue2.size() == 0) {
            tempIndex = 2;
        }
        if (tempIndex == 1) {
            operateGift(sggInfo, mTempGiftQueue1);
        } else {
            operateGift(sggInfo, mTempGiftQueue2);
        }
    }

    public ShowingGiftRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowingGiftRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShowingGiftRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 礼物栏显示1的显示礼物为null
     */
    private void gift1ISNull(SGGInfo sggInfo) {
        sggInfo1 = sggInfo;
        setLastSgginfo1(sggInfo1);
        // onSmallLuxReady calls setIsflash(false) on every gift before it enters the slot logic,
        // and queued gifts come only from there.
        if (sggInfo1.isflash()) {
            gift1.preloadFlash(sggInfo1.getGiftid(), sggInfo1.getFlashscale());
        } else {
            gift1.release();
        }
        // isnew=true asks onShowGift for a fresh display. This runs on a pool thread, so the view
        // work is posted to the main thread.
        EventBus.getDefault().post(new ShowGiftData(sggInfo1, gift1, true));
    }

    /**
     * 礼物栏显示2的显示礼物为null
     */
    private void gift2ISNull(SGGInfo sggInfo) {
        // Same as gift1ISNull, for slot 2.
        sggInfo2 = sggInfo;
        setLastSgginfo2(sggInfo2);
        if (sggInfo2.isflash()) {
            gift2.preloadFlash(sggInfo2.getGiftid(), sggInfo2.getFlashscale());
        } else {
            gift2.release();
        }
        EventBus.getDefault().post(new ShowGiftData(sggInfo2, gift2, true));
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflated without attaching and then added by hand, so lpParent is the RelativeLayout
        // params that setGiftHeight later edits.
        parentLL = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_showinggift, this, false);
        addView(parentLL);
        lpParent = (RelativeLayout.LayoutParams) parentLL.getLayoutParams();
        gift1 = (ShowingGiftView) parentLL.findViewById(R.id.gift1);
        gift2 = (ShowingGiftView) parentLL.findViewById(R.id.gift2);
        gift1.setVisibility(View.INVISIBLE);
        gift2.setVisibility(View.INVISIBLE);

        mTempGiftQueue1 = new ConcurrentLinkedQueue<>();
        mTempGiftQueue2 = new ConcurrentLinkedQueue<>();
    }

    private boolean isGift1Empty() {
        return sggInfo1 == null;
    }

    private boolean isGift2Empty() {
        return sggInfo2 == null;
    }

    /**
     * 判断在该礼物显示的礼物里面又没有相同
     */
    private boolean isShow1Gift(SGGInfo sggInfo) {
        // A gift continues slot 1 when its gift id, sender id and receiver id all equal the
        // snapshot, for example a second send of the same gift from A to B.
        return lastSgginfo1 != null && sggInfo.getGiftid().equals(lastSgginfo1.getGiftid()) && sggInfo.getFromid().equals(lastSgginfo1.getFromid()) && sggInfo.getToid().equals(lastSgginfo1.getToid());
    }

    /**
     * 判断在该礼物显示的礼物里面又没有相同
     */
    private boolean isShow2Gift(SGGInfo sggInfo) {
        return lastSgginfo2 != null && sggInfo.getGiftid().equals(lastSgginfo2.getGiftid()) && sggInfo.getFromid().equals(lastSgginfo2.getFromid()) && sggInfo.getToid().equals(lastSgginfo2.getToid());
    }

    /**
     * 赠送结果到达
     */
    public void onGetGift(SGGInfo sggInfo) {
        // 骰子礼物不显示
        if (sggInfo.isShaiZiGift()) {
            return;
        }
        if (mGettedGifts == null) {
            mGettedGifts = new ArrayList<SGGInfo>();
        }
        synchronized (mGettedGifts) {
            mGettedGifts.add(sggInfo);
            // Only the add that makes the list non-empty submits a task; later arrivals are picked
            // up by the task already looping, which exits once it empties the list.
            if (mGettedGifts.size() == 1) {
                submitLoadSmallLux();
            }
        }
    }

    /**
     * 小礼物准备显示
     */
    private void onSmallLuxReady(SGGInfo sggInfo) {
        // Every arrival is marked non-flash before it reaches the slot logic.
        sggInfo.setIsflash(false);
        addGift(sggInfo);
    }

    /**
     * 剩余礼物的动画显示
     */
    private synchronized void operateGift(SGGInfo sggInfo, ConcurrentLinkedQueue concurrentLinkedQueue) {
        // The drain polls after an unlocked size check, so release() may have emptied the queue.
        if (sggInfo == null) {
            return;
        }
        // Stamped again because a gift taken from a queue may have waited there.
        sggInfo.setTime(AppUtil.getCurrentTime());
        // Example: with an A→B rose in slot 1 and slot 2 busy, another A→B rose updates slot 1
        // with isnew=false, while a C→D gift is parked in the queue passed in. If slot 1 were
        // free, the C→D gift would take it.
        if (isGift1Empty()) {
            // lastSgginfo2 outlives a hide, so a repeat of slot 2's last gift goes back to slot 2
            // as a continuation even after slot 2 has been freed.
            if (isShow2Gift(sggInfo)) {
                sggInfo2 = sggInfo;
                setLastSgginfo2(sggInfo2);
                EventBus.getDefault().post(new ShowGiftData(lastSgginfo2, gift2, false));
            } else {
                gift1ISNull(sggInfo);
            }
        } else {
            if (isShow1Gift(sggInfo)) {
                sggInfo1 = sggInfo;
                setLastSgginfo1(sggInfo1);
                EventBus.getDefault().post(new ShowGiftData(lastSgginfo1, gift1, false));
            } else if (isGift2Empty()) {
                if (isShow1Gift(sggInfo)) {
                    sggInfo1 = sggInfo;
                    setLastSgginfo1(sggInfo1);
                    EventBus.getDefault().post(new ShowGiftData(lastSgginfo1, gift1, false));
                } else {
                    gift2ISNull(sggInfo);
                }
            } else {
                if (isShow2Gift(sggInfo)) {
                    sggInfo2 = sggInfo;
                    setLastSgginfo2(sggInfo2);
                    EventBus.getDefault().post(new ShowGiftData(lastSgginfo2, gift2, false));
                } else {
                    // During a drain, this is the queue the gift was polled from, so a gift that
                    // still finds both slots busy goes back to its tail.
                    concurrentLinkedQueue.add(sggInfo);
                }
            }
        }
    }

    /**
     * Runs on an EventBus background thread. Freeing a slot is what lets queued gifts show, so the
     * drain is started here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCallHideGift(GiftHideData giftHideData) {
        if (giftHideData.viewId == gift1.getId()) {
            sggInfo1 = null;
        } else if (giftHideData.viewId == gift2.getId()) {
            sggInfo2 = null;
        }
        startCheckGift();

    }

    /**
     * Runs on the main thread so the slot views are touched only there; a gift with an empty count
     * is skipped, and a NumberFormatException from the view is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowGift(ShowGiftData showGiftData) {
        if (showGiftData != null) {
            if (showGiftData.sggInfo != null && !TextUtils.isEmpty(showGiftData.sggInfo.getGiftcount())) {
                try {
                    if (showGiftData.isnew) {
                        showGiftData.showingGiftView.newSgginfo(showGiftData.sggInfo);
                    } else {
                        showGiftData.showingGiftView.setSgginfo(showGiftData.sggInfo);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 记录礼物栏1最后显示的礼物
     */
    private void setLastSgginfo1(SGGInfo sggInfo) {
        //深拷贝
        lastSgginfo1 = new Gson().fromJson(new Gson().toJson(sggInfo), SGGInfo.class);
    }

    /**
     * 记录礼物栏2最后显示的礼物
     */
    private void setLastSgginfo2(SGGInfo sggInfo) {
        //深拷贝
        lastSgginfo2 = new Gson().fromJson(new Gson().toJson(sggInfo), SGGInfo.class);
    }

    /**
     * 单线程启动计时线程
     */
    private void startCheckGift() {
        if (isChecking) {
            return;
        }

        isChecking = true;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        // Replays the queued gifts until both queues are empty.
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Ends once both queues are empty; release clears them, which also ends the loop.
                while (mTempGiftQueue1.size() + mTempGiftQueue2.size() > 0) {
                    long time1 = AppUtil.getCurrentTime();
                    // 从非空的队列中取出礼物
                    synchronized (ShowingGiftRL.this) {
                        // Prefers whichever queue is non-empty; when both hold gifts it keeps
                        // working the queue named by tempIndex.
                        if (mTempGiftQueue1.size() == 0) {
                            tempIndex = 2;
                        } else if (mTempGiftQueue2.size() == 0) {
                            tempIndex = 1;
                        }
                        if (tempIndex == 1) {
                            operateGift(mTempGiftQueue1.poll(), mTempGiftQueue1);
                        } else {
                            operateGift(mTempGiftQueue2.poll(), mTempGiftQueue2);
                        }
                    }
                    long time2 = AppUtil.getCurrentTime();
                    // Paces each step to dur: a step that takes 30 ms sleeps 70 ms, while one that
                    // takes 120 ms gives -20 and does not sleep.
                    long sleepTime = (long) ((dur - (time2 - time1)));
                    if (sleepTime > 0) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                // Cleared only when the queues are empty, so the next hide event starts a fresh
                // task.
                isChecking = false;
            }
        });
    }


    /**
     * 提交小礼物显示
     */
    private void submitLoadSmallLux() {
        // After release, no arrival task is submitted.
        if (isReleaseed) {
            return;
        }

        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Takes the head without removing it, hands it to addGift, then removes it under
                // the lock. The break ends the task once the list is empty, matching onGetGift's
                // rule of submitting only when the list goes from empty to one.
                while (mGettedGifts.size() > 0 && !isReleaseed) {
                    SGGInfo sggInfo = mGettedGifts.get(0);
                    onSmallLuxReady(sggInfo);
                    synchronized (mGettedGifts) {
                        try {
                            mGettedGifts.remove(0);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        if (mGettedGifts.size() == 0) {
                            break;
                        }
                    }
                }
            }
        });
    }

    public void initView() {
        // Needed before gifts can show: it registers the slot views and this layout for events,
        // drops arrivals left over from before, and reopens submissions.
        gift1.registerEventBus();
        gift2.registerEventBus();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mGettedGifts != null) {
            synchronized (mGettedGifts) {
                mGettedGifts.clear();
            }
        }
        isReleaseed = false;
    }

    public void release() {
        gift1.unregisterEventBus();
        gift2.unregisterEventBus();
        EventBus.getDefault().unregister(this);
        // The flag and the queues are set before the pool is stopped, so both loops meet their
        // exit condition when shutdownNow interrupts them.
        isReleaseed = true;
        mTempGiftQueue1.clear();
        mTempGiftQueue2.clear();
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            // Nulled so that a later arrival or hide creates a fresh pool.
            mExecutorService = null;
        }
        gift1.finalRelease();
        gift2.finalRelease();
    }

    /**
     * 设置动画的marginTop
     */
    public void setGiftHeight(int height) {
        // The margin is a fixed share of screen height, with integer division first: 1920 px gives
        // 1920/5 = 384, and 384 × 1.5 = 576.
        lpParent.topMargin = (int) ((ScreenUtil.getScreenHeight(getContext()) / 5) * 1.5f);
        parentLL.setLayoutParams(lpParent);
    }
}
