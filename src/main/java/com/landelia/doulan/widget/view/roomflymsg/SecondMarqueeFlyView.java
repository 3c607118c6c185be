/*
 * Shows one marquee message at a time, with later ones queued behind it. Items in scroll mode "2"
 * are formatted on a pool thread and appended to mFlyItemPool; only an item that lands in an empty
 * pool is posted on EventBus. On the main thread, onCallToShowFlyMsg fills the inflated marquee
 * text, shows the view and times the item's stay with a no-op animator. When that ends, the head
 * is removed and the next item is shown directly, or the view hides once the pool is empty. The
 * pool is guarded by this object's monitor, shared by the synchronized method and the block in the
 * end callback.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.landelia.doulan.R;
import com.landelia.live.entity.CostumFlyMsgExtra;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.textview.AlwaysMarqueeTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecondMarqueeFlyView extends RelativeLayout {
    private View mView;
    /**
     * The item being displayed; setMsgInfo stores it before init reads it.
     */
    private FlyMsgItem msgInfo;
    private boolean isReleased = false;
    /**
     * FIFO queue whose head is the item on screen, or the one about to be shown.
     */
    private ArrayList<FlyMsgItem> mFlyItemPool;

    public SecondMarqueeFlyView(Context context) {
        super(context);
    }

    public SecondMarqueeFlyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondMarqueeFlyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SecondMarqueeFlyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The constructors do not call this; it runs once for each shown message, inflates the layout
     * only the first time, and rewrites the text every time.
     */
    private void init() {
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_marquee_flymsg, this, false);
            addView(mView);
        }
        AlwaysMarqueeTextView scrollTV = mView.findViewById(R.id.txtScrollView);
        SpannableString spannableString = new SpannableString(msgInfo.msg);
        ArrayList<MColor> mColors = msgInfo.colors;
        if (mColors != null) {
            for (MColor mColor : mColors) {
                // Span ends past the text are clamped in place; for example, a 10-character
                // message with end 15 becomes 10.
                if (mColor.end > msgInfo.msg.length()) mColor.end = msgInfo.msg.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(mColor.color)),
                        mColor.start, mColor.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        scrollTV.setTextColor(Color.parseColor(msgInfo.txtcolor));
        scrollTV.setSingleLine(true);
        scrollTV.setMaxLines(1);
        scrollTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        scrollTV.setSpeed(0.4f);
        scrollTV.setMarqueeText(spannableString, 1);
    }

    /**
     * An item that enters a non-empty pool is not posted and waits for the end callback. For
     * example, if A then B arrive, A is posted, and B is shown only after A's stay time ends.
     */
    private synchronized void loadCostumFlyMsg(FlyMsgItem msgInfo) {
        if (mFlyItemPool == null) {
            mFlyItemPool = new ArrayList<>();
        }
        mFlyItemPool.add(msgInfo);
        if (mFlyItemPool.size() == 1) {
            EventBus.getDefault().post(msgInfo);
        }
    }

    private void setMsgInfo(FlyMsgItem msgInfo) {
        this.msgInfo = msgInfo;
        init();
    }

    private ExecutorService mExecutorService;

    private void submitLoadFlyBm(CostumFlyMsgExtra extra, FlyMsgItem msgInfo) {
        // releaseView nulls the pool, so the first submit after it creates a new one.
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //1 根据额外的extra的需要，格式化msginfo
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                FlyMsgFormatHelper.formatMsg(extra, msgInfo);
                //2 加入到飞屏消息池中
                loadCostumFlyMsg(msgInfo);
            }
        });
    }

    //初始化消息
    public void initView() {
        //订阅eventbus
        EventBus.getDefault().register(this);
        isReleased = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToShowFlyMsg(final FlyMsgItem msgInfo) {
        // Items in other scroll modes are left to other subscribers of the bus.
        if (!"2".equals(msgInfo.getTxtScroll())) return;
        setMsgInfo(msgInfo);
        if (listener != null) {
            // The click listener is replaced for each shown item so clicks report the current
            // message.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(msgInfo);
                }
            });
        }
        setVisibility(VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // An animation from 0 to 0 only serves as a timer lasting staytime, cast to whole
        // milliseconds.
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(this,
                "translationX", 0, 0);
        anim2.setDuration((long) msgInfo.staytime);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    synchronized (SecondMarqueeFlyView.this) {
                        if (mFlyItemPool != null) {
                            if (mFlyItemPool.size() > 0) {
                                // The finished head is removed, then the next item is shown
                                // straight from this callback without going through EventBus.
                                mFlyItemPool.remove(0);
                            }
                            if (mFlyItemPool.size() > 0) {
                                onCallToShowFlyMsg(mFlyItemPool.get(0));
                            } else {
                                // Once the view is hidden with an empty pool, the next loaded item
                                // is posted again because the pool size becomes 1.
                                setVisibility(GONE);
                            }
                        } else {
                            setVisibility(GONE);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        animatorSet.play(anim2);
        animatorSet.start();
    }

    //接收到信息
    public void onGetFlyMsg(final CostumFlyMsgExtra extra, final FlyMsgItem msgInfo) {
        // The mode and released checks run before any work is queued on the pool.
        if (!"2".equals(extra.getTxtScroll())) return;
        if (isReleased) return;
        submitLoadFlyBm(extra, msgInfo);
    }

    //清理
    public void releaseView() {
        //反订阅eventbus
        EventBus.getDefault().unregister(this);
        // The pool contents stay in place; only the bus subscription and the running formatting
        // tasks are stopped.
        isReleased = true;
        if (mExecutorService != null) {
            // Interrupts running formatting tasks. A new pool is created on the next submit.
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
    }

    //ItemView点击事件监听
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    //Listener公有静态接口
    public interface Listener {
        void onClick(FlyMsgItem msgInfo);
    }
}
