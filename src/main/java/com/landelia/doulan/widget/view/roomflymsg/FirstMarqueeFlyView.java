/*
 * Shows queued fly messages one at a time as a single-line scrolling marquee. onGetFlyMsg hands
 * each message to a background pool, where FlyMsgFormatHelper fills the item and loadCostumFlyMsg
 * appends it to mFlyItemPool. Only the item that makes the queue non-empty is posted on the
 * default EventBus. onCallToShowFlyMsg then runs on the main thread: it renders the head item and
 * holds it for staytime milliseconds, after which the head is dropped and the next queued item is
 * shown directly, or the view is hidden. initView must run before messages arrive so the post is
 * received, and release undoes it.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import android.animation.Animator;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FirstMarqueeFlyView extends RelativeLayout {

    /**
     * Inflated on the first init and reused for every later message.
     */
    private View mView;
    /**
     * Item currently on screen; init reads its text and colours.
     */
    private FlyMsgItem msgInfo;
    /**
     * FIFO queue of formatted items, where index 0 is the one being displayed. It is guarded by
     * this object's monitor, because worker threads append to it and the main thread removes from
     * it.
     */
    private ArrayList<FlyMsgItem> mFlyItemPool;
    /**
     * Created lazily on the first submit and discarded by release, so a submit after release
     * builds a new pool.
     */
    private ExecutorService mExecutorService;
    private Listener listener;
    /**
     * Set by release so that onGetFlyMsg drops new messages; initView clears it.
     */
    private boolean isReleased = false;


    /**
     * Constructors do no setup; the content is built by init once a message is shown.
     */
    public FirstMarqueeFlyView(Context context) {
        super(context);
    }

    public FirstMarqueeFlyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstMarqueeFlyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FirstMarqueeFlyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Inflates the layout only once, then rebuilds the marquee text from msgInfo on every call.
     */
    private void init() {
        if (mView == null) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_marquee_flymsg, this, false);
            addView(mView = v);
        }
        AlwaysMarqueeTextView textView = (AlwaysMarqueeTextView) mView.findViewById(R.id.txtScrollView);
        SpannableString spanText = new SpannableString(msgInfo.msg);
        ArrayList<MColor> colors = msgInfo.colors;
        if (colors != null) {
            for (MColor c : colors) {
                // Clamps the end in place on the item's MColor. For example, msg "hello" (length
                // 5) with end 9 becomes end 5, so setSpan gets an in-range end.
                if (c.end > msgInfo.msg.length()) {
                    c.end = msgInfo.msg.length();
                }
                // Skips ranges that setSpan would reject after clamping, namely a negative start
                // or a start past the end; ranges with an unparseable colour are skipped below.
                if (c.start < 0 || c.start > c.end) {
                    continue;
                }
                Integer spanColor = parseColorOrNull(c.color);
                if (spanColor == null) {
                    continue;
                }
                spanText.setSpan(new ForegroundColorSpan(spanColor), c.start, c.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }


        // Keeps the layout's default colour when txtcolor is missing or unparseable.
        Integer textColor = parseColorOrNull(msgInfo.txtcolor);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setSpeed(0.4f);
        textView.setMarqueeText(spanText, 1);
    }


    /**
     * Returns null for null, empty or unrecognised colour strings, because Color.parseColor throws
     * on them.
     */
    private static Integer parseColorOrNull(String color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }


    /**
     * Runs on a worker thread and shares the monitor with the animation-end handler. Posting only
     * when the item becomes the sole entry starts the display chain. Items that arrive while
     * another is showing just wait in the queue, and onAnimationEnd picks them up without a second
     * post.
     */
    private synchronized void loadCostumFlyMsg(FlyMsgItem flyMsgItem) {
        if (mFlyItemPool == null) {
            mFlyItemPool = new ArrayList<>();
        }
        mFlyItemPool.add(flyMsgItem);
        if (mFlyItemPool.size() == 1) {
            EventBus.getDefault().post(flyMsgItem);
        }
    }


    private void setMsgInfo(FlyMsgItem flyMsgItem) {
        msgInfo = flyMsgItem;
        init();
    }


    /**
     * EventBus delivers posted items here on the main thread, and onAnimationEnd also calls it
     * directly for the next queued item. An item whose scroll mode is not "1" returns before any
     * timer starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToShowFlyMsg(final FlyMsgItem msgItem) {
        if(!"1".equals(msgItem.getTxtScroll())){
            return;
        }
        setMsgInfo(msgItem);
        if (listener != null) {
            // Rebound for each shown item so the callback receives the item currently on screen.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(msgItem);
                }
            });
        }
        setVisibility(VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Animates translationX from 0 to 0, so nothing moves; the animator only serves as a
        // main-thread timer. For example, a staytime of 5000 keeps the message up for five
        // seconds.
        ObjectAnimator a11 = ObjectAnimator.ofFloat(this, "translationX", 0, 0);
        a11.setDuration(msgItem.staytime);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the finished head and shows the new head, or hides the view once the queue
                // is empty. Holding the monitor stops a worker's add from landing between the
                // removal and the size check.
                try {
                    synchronized (FirstMarqueeFlyView.this) {
                        if (mFlyItemPool != null) {
                            if (mFlyItemPool.size() > 0) {
                                mFlyItemPool.remove(0);
                            }
                            if (mFlyItemPool.size() > 0) {
                                onCallToShowFlyMsg(mFlyItemPool.get(0));
                            } else {
                                setVisibility(View.GONE);
                            }
                        } else {
                            setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.play(a11);
        animatorSet.start();
    }

    /**
     * Formatting runs off the main thread at background priority, and the item is queued only
     * after formatMsg has filled it.
     */
    private void submitLoadFlyBm(final CostumFlyMsgExtra extra, final FlyMsgItem flyMsgItem) {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                FlyMsgFormatHelper.formatMsg(extra, flyMsgItem);
                loadCostumFlyMsg(flyMsgItem);
            }
        });
    }

    /**
     * Registers for the FlyMsgItem events that loadCostumFlyMsg posts; without this, the first
     * queued item is not displayed.
     */
    public void initView() {
        EventBus.getDefault().register(this);
        isReleased = false;
    }

    /**
     * Filters on the extra's scroll flag before any work is done, and drops messages that arrive
     * after release.
     */
    public void onGetFlyMsg(CostumFlyMsgExtra extra, FlyMsgItem flyMsgItem) {
        if(!"1".equals(extra.getTxtScroll())){
            return;
        }
        if (isReleased) {
            return;
        }
        submitLoadFlyBm(extra, flyMsgItem);
    }

    /**
     * shutdown refuses new tasks and shutdownNow also interrupts running ones. Nulling the field
     * lets a later submit create a fresh pool.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        isReleased = true;
        if(mExecutorService!=null){
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
    }

    /**
     * Receives the item that was on screen when the view was tapped.
     */
    public interface Listener {

        void onClick(FlyMsgItem clickItem);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
