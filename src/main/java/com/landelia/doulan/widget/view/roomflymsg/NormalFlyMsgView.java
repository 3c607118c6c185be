/*
 * Shows full-width flying messages that slide across a frame placed between two spacer views of
 * adjustable height. An item passed to onGetFlyMsg is formatted on a cached thread pool, then
 * loadCostumFlyMsg downloads its background into a per-room directory if needed, decodes it into a
 * shared cache and posts the item on EventBus. onCallToShowFlyMsg takes the item on the main
 * thread, adds an item view, slides it in, holds it and slides it out, then removes the view and
 * releases its share of the bitmap. The in-progress download list, the bitmap cache and the
 * per-file use counts are shared between pool threads and the main thread under mFlyMsgLock.
 * initView must run before messages are shown, and release stops loading and recycles every cached
 * bitmap.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.application.App;
import com.landelia.doulan.util.HttpClient;
import com.landelia.live.entity.CostumFlyMsgExtra;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;
import lib.util.BitmapUtils;
import lib.util.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalFlyMsgView extends LinearLayout {
    //上部边界的高度
    private int topY = 0;
    //下部边界的高度
    private int bottomY = 0;
    /**
     * Spacers whose heights track topY and bottomY, so the frame between them gets whatever height
     * is left.
     */
    private View topView, bottomView;
    /**
     * Container in which every item view is added on top of the others and moved only by
     * translation.
     */
    private FrameLayout msgFL;
    //防止重复加载预flymsg的图片
    private ArrayList<String> mLoadingPngs;
    //密集型公屏信息的背景图片
    private HashMap<String, Bitmap> mFlyMsgBgBmps;
    //密集型公屏图片背景使用次数
    private HashMap<String, Integer> mFlyMsgBgUse;
    //guards mLoadingPngs, mFlyMsgBgBmps and mFlyMsgBgUse
    private final Object mFlyMsgLock = new Object();
    /**
     * Set by release and cleared by initView; onGetFlyMsg drops new messages while it is true.
     */
    private boolean isReleased = false;

    public NormalFlyMsgView(@NonNull Context context) {
        super(context);
        init();
    }

    public NormalFlyMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalFlyMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public NormalFlyMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this; the null checks keep the three children from being added
     * twice. The spacers start at height 0 until setTopY or setBottomY is called.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        if (topView == null) {
            topView = new View(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, topY);
            addView(topView, lp);
        }
        if (msgFL == null) {
            msgFL = new FrameLayout(getContext());
            // A height of 0 with weight 1 makes the frame take the full height left over after the
            // two spacers.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            lp.weight = 1;
            addView(msgFL, lp);
        }
        if (bottomView == null) {
            bottomView = new View(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, bottomY);
            addView(bottomView, lp);
        }
    }

    //加载密集型图
    private void loadCostumFlyMsg(FlyMsgItem msgInfo) {
        // Several pool threads can run this method at once, so even the lazy creation happens
        // under the lock.
        synchronized (mFlyMsgLock) {
            if (mLoadingPngs == null) {
                mLoadingPngs = new ArrayList<>();
            }
        }
        final File sCosfly = new File(StoragePaths.roomDir + msgInfo.filename);
        File sCosflyTemp = new File(StoragePaths.roomTempDir + msgInfo.filename);
        // Both canonical paths must stay inside their base directories; if the filename resolves
        // elsewhere, the message is dropped without being posted.
        if (!isInsideDir(StoragePaths.roomDir, sCosfly) || !isInsideDir(StoragePaths.roomTempDir, sCosflyTemp)) {
            return;
        }
        String file = sCosfly.getAbsolutePath();
        msgInfo.bg_file = file;
        // Success is set before the existence check, so a file already on disk skips the download
        // and goes straight to decoding.
        msgInfo.success = true;
        if (!sCosfly.exists()) {
            synchronized (mFlyMsgLock) {
                // While another thread is loading the same temp path, this one waits in 100 ms
                // slices. wait releases the lock, which lets that thread remove its entry.
                // Interrupts are ignored and the loop keeps checking.
                while (mLoadingPngs.size() > 0 && mLoadingPngs.contains(sCosflyTemp.getAbsolutePath())) {
                    try {
                        mFlyMsgLock.wait(100);
                    } catch (InterruptedException e) {
                    }
                }
                mLoadingPngs.add(sCosflyTemp.getAbsolutePath());
            }
            // The download runs outside the lock so other files can load in parallel. The final
            // path is written only by the move below, after a download that reported success.
            boolean flag = HttpClient.getInstance(App.getInstance()).downloadFile(msgInfo.bg_url, sCosflyTemp.getAbsolutePath(), new HttpListener());
            if (flag) {
                if (FileUtils.moveFile(sCosflyTemp.getAbsolutePath(), sCosfly.getAbsolutePath())) {
                    msgInfo.success = true;
                } else {
                    msgInfo.success = false;
                }
            } else {
                // Success keeps the true value set above, so the decode below still runs on this
                // path. The first color span is widened to the whole message; for example, a
                // 12-character message gives the span end 12.
                msgInfo.bg_file = StoragePaths.roomDir + msgInfo.filename;
                ArrayList<MColor> mColors = msgInfo.colors;
                if (mColors != null && mColors.size() > 0) {
                    mColors.get(0).end = msgInfo.msg.length();
                }
            }
            // The claim is removed whether the download worked or not, so threads waiting in the
            // loop above can go on.
            synchronized (mFlyMsgLock) {
                mLoadingPngs.remove(sCosflyTemp.getAbsolutePath());
            }
        }
        if (msgInfo.success) {
            Bitmap bitmap;
            synchronized (mFlyMsgLock) {
                if (mFlyMsgBgBmps == null) {
                    mFlyMsgBgBmps = new HashMap<>();
                }
                if (mFlyMsgBgUse == null) {
                    mFlyMsgBgUse = new HashMap<>();
                }
                // Per-file reference count, raised once for each message that reaches this point.
                // For example, two messages sharing one background give a count of 2, and the
                // bitmap is recycled only when both animations have ended.
                Integer useTime = mFlyMsgBgUse.get(msgInfo.filename);
                // A missing count, or one at zero or below, restarts at 1.
                if (useTime == null || useTime <= 0) {
                    useTime = 1;
                } else {
                    useTime = useTime + 1;
                }
                mFlyMsgBgUse.put(msgInfo.filename, useTime);
                bitmap = mFlyMsgBgBmps.get(msgInfo.filename);
                if (bitmap == null) {
                    // The decode happens under the lock and only on a cache miss, so concurrent
                    // messages for the same file share one bitmap. Any Throwable, including
                    // out-of-memory, leaves the bitmap null.
                    try {
                        bitmap = BitmapUtils.decodeFileArgb8888(msgInfo.bg_file);
                        mFlyMsgBgBmps.put(msgInfo.filename, bitmap);
                    } catch (Throwable throwable) {
                    }
                }
            }
            // Only an item with a decoded background is posted; EventBus then hands it to
            // onCallToShowFlyMsg on the main thread.
            if (bitmap == null) return;
            EventBus.getDefault().post(msgInfo);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Adding the trailing separator stops a
     * sibling such as "/room2" from matching the base "/room". An IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String basePath = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    //处理加载
    private ExecutorService mExecutorService;

    /**
     * A pool that release shut down is replaced here, so the view keeps working after initView is
     * called again.
     */
    private void submitLoadFlyBm(CostumFlyMsgExtra extra, FlyMsgItem msgInfo) {
        if (mExecutorService == null || mExecutorService.isShutdown()) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //1 根据额外的extra的需要，格式化msginfo
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                // Formatting must come first, because loadCostumFlyMsg reads the filename, URL,
                // colors and text of the formatted item.
                FlyMsgFormatHelper.formatMsg(extra, msgInfo);
                //2 下载msgifno里面的背景图到本地
                loadCostumFlyMsg(msgInfo);
            }
        });
    }

    //初始化消息
    public void initView() {
        //订阅eventbus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The isRegistered guard makes repeated initView calls harmless.
        isReleased = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallToShowFlyMsg(final FlyMsgItem msgInfo) {
        // Every FlyMsgItem posted on the default bus reaches each registered subscriber, so this
        // mode check skips items meant for other views.
        if (!"0".equals(msgInfo.getTxtScroll())) return;
        int parentHeight = msgFL.getHeight();
        // Before the frame is laid out, its height is derived and set explicitly; for example, a
        // view height of 800 with topY 100 and bottomY 50 gives 650.
        if (parentHeight <= 0) {
            parentHeight = getHeight() - topY - bottomY;
            ViewGroup.LayoutParams params = msgFL.getLayoutParams();
            params.height = parentHeight;
            msgFL.setLayoutParams(params);
        }
        final int arg0ParentHeight = parentHeight;
        Bitmap bmp;
        synchronized (mFlyMsgLock) {
            bmp = mFlyMsgBgBmps.get(msgInfo.filename);
        }
        final NormalFlyItemView flyMsgCanvasView = new NormalFlyItemView(getContext());
        flyMsgCanvasView.setMsgInfo(msgInfo, bmp);
        msgFL.addView(flyMsgCanvasView);
        if (listener != null) {
            flyMsgCanvasView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(msgInfo);
                }
            });
        }
        // The item starts just past the right edge and leaves at minus twice the width; for
        // example, a frame width of 1080 gives a start of 1080 and an end of -2160.
        final float xTransInit = msgFL.getWidth();
        final float xTransOut = -xTransInit * 2;
        flyMsgCanvasView.setTranslationX(xTransInit);

        if (msgInfo.positiony >= 0 && msgInfo.positiony <= 100) {
            // positiony is read as a percentage of the frame height and clamped so the item's
            // bottom stays inside. For example, a height of 600, positiony 90 and an item height
            // of 80 give 540, which is clamped to 520.
            int yTrans = (int) (msgInfo.positiony * msgFL.getHeight() / 100);
            if (yTrans + flyMsgCanvasView.getMyHeight() > arg0ParentHeight) {
                yTrans = arg0ParentHeight - flyMsgCanvasView.getMyHeight();
            }
            flyMsgCanvasView.setTranslationY(yTrans);
        } else {
            // Integer division; a height of 650 gives a random offset between 65 and 390.
            int rangeBegin = arg0ParentHeight / 10 * 1;
            int rangeEnd = arg0ParentHeight / 5 * 3;
            int yTransRandom = (int) (rangeBegin + Math.random() * (rangeEnd - rangeBegin));
            flyMsgCanvasView.setTranslationY(yTransRandom);
        }

        // The three phases run for 1 s sliding in, 2 s holding (an animation from 0 to 0) and 1 s
        // sliding out, 4 s in total.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(flyMsgCanvasView,
                "translationX", xTransInit, 0);
        anim1.setDuration(1000);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(flyMsgCanvasView,
                "translationX", 0, 0);
        anim2.setDuration(2000);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(flyMsgCanvasView,
                "translationX", 0, xTransOut);
        anim4.setDuration(1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    msgFL.removeView(flyMsgCanvasView);
                    // 释放和移除背景图bitmap
                    synchronized (mFlyMsgLock) {
                        // After release clears the counts, this lookup returns null and unboxing
                        // throws; the surrounding catch absorbs it.
                        Integer useTime = mFlyMsgBgUse.get(msgInfo.filename);
                        useTime = useTime - 1;
                        mFlyMsgBgUse.put(msgInfo.filename, useTime);
                        // The last message using a background removes it from the cache and
                        // recycles it, so the next message with that file decodes it again.
                        if (useTime <= 0) {
                            Bitmap bitmap = mFlyMsgBgBmps.remove(msgInfo.filename);
                            if (bitmap != null) {
                                if (!bitmap.isRecycled())
                                    bitmap.recycle();
                            }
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
        animatorSet.playSequentially(anim1, anim2, anim4);
        animatorSet.start();
    }

    //接收到信息
    public void onGetFlyMsg(final CostumFlyMsgExtra extra, final FlyMsgItem msgInfo) {
        // Formatting and loading are queued only for the matching scroll mode and only while the
        // view has not been released.
        if (!"0".equals(extra.getTxtScroll())) return;
        if (isReleased) return;
        submitLoadFlyBm(extra, msgInfo);
    }

    //清理
    public void release() {
        //反订阅eventbus
        EventBus.getDefault().unregister(this);
        // The flag is set right after unsubscribing, so onGetFlyMsg queues nothing new.
        // shutdownNow interrupts loads that are still running.
        isReleased = true;
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        // The bitmaps are recycled and the maps cleared under the same lock the pool threads use.
        synchronized (mFlyMsgLock) {
            if (mFlyMsgBgUse != null) {
                mFlyMsgBgUse.clear();
            }
            if (mFlyMsgBgBmps != null) {
                for (Bitmap bitmap : mFlyMsgBgBmps.values()) {
                    if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
                }
                mFlyMsgBgBmps.clear();
            }
        }
    }

    /**
     * The stored value is also used by onCallToShowFlyMsg when it has to derive the frame height.
     */
    public void setTopY(int topY) {
        this.topY = topY;
        if (topView != null) {
            ViewGroup.LayoutParams params = topView.getLayoutParams();
            params.height = topY;
            topView.setLayoutParams(params);
        }
    }

    public void setBottomY(int bottomY) {
        this.bottomY = bottomY;
        if (bottomView != null) {
            ViewGroup.LayoutParams params = bottomView.getLayoutParams();
            params.height = bottomY;
            bottomView.setLayoutParams(params);
        }
    }

    //ItemView点击事件监听
    private NormalFlyMsgView.Listener listener;

    public void setListener(NormalFlyMsgView.Listener listener) {
        this.listener = listener;
    }

    //Listener公有静态类
    public static class Listener {
        public void onClick(FlyMsgItem msgInfo) {
        }
    }
}
