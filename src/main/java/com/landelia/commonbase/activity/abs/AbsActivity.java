/*
 * Base activity that splits startup into two passes: onCreate sets window flags, orientation, the
 * intent, registration with AbsApp and the content view, then a single-thread executor runs
 * onRunOnCreateThread in the background and signals ActivityHandler, which calls onAbsMainThread
 * on the main thread to run the find-view, init-view and listener hooks. Because that pass is
 * deferred, onResume is final and calls onResumed only once the pass has finished, or the pass
 * calls it itself if the activity was already resumed. onLayoutShowed fires once, after the views
 * are initialised and the window first gains focus. The class also keeps a counted loading dialog,
 * toast helpers and status-bar sizing.
 */
package com.landelia.commonbase.activity.abs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.landelia.commonbase.R;
import com.landelia.commonbase.application.abs.AbsApp;
import com.landelia.commonbase.dialog.LoadingDialog;
import com.landelia.commonbase.record.ActivityRecorder;
import com.landelia.commonbase.toast.ToastManager;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.HttpClient;
import lib.util.ScreenUtil;

/**
 * Activity基类
 */
public abstract class AbsActivity extends AppCompatActivity {
    /**
     * 日志打印的TAG
     */
    protected static final String TAG = "AbsActivity";

    /**
     * 进度条
     */
    public LoadingDialog mProgressDialog;


    /**
     * Created lazily in onCreateThread; runs onRunOnCreateThread off the main thread and is shut
     * down and nulled in onDestroy.
     */
    private ExecutorService mAbsExecutorService; //执行最基础的工作
    /**
     * Built on the main thread during onCreate, so its messages and posted runnables run there;
     * null before that, which makes runAbsHandler a no-op.
     */
    public ActivityHandler mAbsHandler; //执行最基础的工作到主线程

    /**
     * Kept from onCreate so the deferred main-thread pass hands every hook the same Bundle.
     */
    private Bundle mSavedInstanceState; // 状态
    /**
     * Set once the init-view hooks finish; checkLayoutShowed needs it together with windowFocused.
     */
    private boolean isViewInited = false;
    /**
     * Marks the end of onAbsMainThread; until then onResume defers onResumed.
     */
    private boolean isOnCreated = false;
    /**
     * Records that onResume already ran, so onAbsMainThread can call onResumed itself when resume
     * came before the deferred pass finished.
     */
    private boolean isOnResumed = false;
    /**
     * Guards onAbsMainThread against a message that arrives after destroy, such as one sent by the
     * background task after the queue was cleared.
     */
    private boolean isAbsDestroyed = false;
    /**
     * Activity是否处于活跃状态
     */
    protected boolean isActive = false;

    /**
     * Becomes true on the first focus gain and is never reset, so later focus changes do not
     * trigger onLayoutShowed again.
     */
    private boolean windowFocused = false;
    /**
     * Keeps onLayoutShowed to at most one call per instance.
     */
    private boolean layoutHasShow = false; //布局加载玩

    protected View v_b_status_black;

    /**
     * Number of outstanding showProgress calls; the dialog closes only when dismissProgress brings
     * it to zero or below, or dismissProgressAll resets it.
     */
    private long progressCount = 0;

    /**
     * Called from both onAbsMainThread and onWindowFocusChanged, so whichever of the two
     * conditions is met second triggers onLayoutShowed.
     */
    private void checkLayoutShowed() {
        if (windowFocused && isViewInited && !layoutHasShow) {
            layoutHasShow = true;
            onLayoutShowed();
        }
    }

    /**
     * 使用反射将屏幕方向重置为未指定
     */
    private void fixOrientation() {
        try {
            // Reads Activity's private mActivityInfo by reflection and changes its
            // screenOrientation in place; if the field is missing or inaccessible the exception is
            // printed and onCreate carries on.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同时执行的线程
     */
    private void onCreateThread() {
        // Both are created only when absent, so a repeat call reuses the same executor and
        // handler.
        if (mAbsExecutorService == null) {
            mAbsExecutorService = Executors.newSingleThreadExecutor();
        }
        if (mAbsHandler == null) {
            mAbsHandler = new ActivityHandler(this);
        }
        // The background hook runs first and only then is the message sent, so the main-thread
        // hooks see what onRunOnCreateThread prepared; if that hook throws, submit's Future keeps
        // the exception and no message is sent.
        mAbsExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                onRunOnCreateThread();
                // The message carries no data; ActivityHandler treats any message as the signal to
                // run onAbsMainThread.
                mAbsHandler.sendMessage(mAbsHandler.obtainMessage());
            }
        });
    }

    /**
     * 关闭进度条，计数归零时才真正关闭
     */
    public void dismissProgress() {
        // Example: two showProgress calls give 2; the first dismissProgress leaves 1 and returns,
        // the second reaches 0 and closes the dialog.
        progressCount--;
        if (progressCount > 0) {
            return;
        }
        // The dialog is touched only on the UI thread, so this may be called from background work;
        // failures are logged, not thrown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "dismissProgress: ", e);
                }
            }
        });
    }

    public void dismissProgressAll() {
        // Drops every outstanding showProgress at once, however many were counted.
        progressCount = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "dismissProgressAll: ", e);
                }
            }
        });
    }

    /**
     * One LoadingDialog is reused per activity with only its tip changed, so stacked showProgress
     * calls share a single dialog.
     */
    public LoadingDialog getProgressDialog(String tip) {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        mProgressDialog.setTip(tip);
        return mProgressDialog;
    }

    /**
     * 每次都恢复默认配置，使字体缩放保持默认值
     *
     * @return Resources
     */
    @Override
    public Resources getResources() {
        // A fresh default Configuration is applied on every call, so each resource lookup here,
        // including those in setStatusBar and the toast helpers, goes through updateConfiguration.
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    /**
     * 状态栏颜色
     *
     * @return
     */
    protected int getStatusBarColor() {
        // Fully transparent by default; subclasses override it to tint the v_b_status view sized
        // in setStatusBar.
        return Color.parseColor("#00000000");
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    protected void hideSoftInput(View view) {
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        // Nothing is hidden unless the view is attached to a window and so has a token;
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
        if (imm != null && view != null && view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Activity Handler的主线程处理回调
     */
    public void onAbsMainThread() {
        // Runs no hook at all once onDestroy has started.
        if (isAbsDestroyed) {
            return;
        }
        beforeFindView(mSavedInstanceState);
        onFindView(mSavedInstanceState);
        afterFindView(mSavedInstanceState);

        beforeInitViews(mSavedInstanceState);
        onInitViews(mSavedInstanceState);
        afterInitViews(mSavedInstanceState);
        // Set between the init-view and listener hooks, so onLayoutShowed can fire before
        // listeners are attached if the window already has focus.
        isViewInited = true;
        checkLayoutShowed();

        beforeSetListener(mSavedInstanceState);
        onSetListener(mSavedInstanceState);
        afterSetListener(mSavedInstanceState);

        afterOnCreate(mSavedInstanceState);
        afterOnCreated(mSavedInstanceState);
        // Set only after afterOnCreated; from here on onResume calls onResumed directly.
        isOnCreated = true;
        // Covers the usual case where onResume ran before this deferred pass ended, so onResumed
        // still runs once for that resume.
        if (isOnResumed) {
            onResumed();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale is overwritten by reapplying defaults through getResources
        // before the framework handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources(); //调用getResources恢复默认配置
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 6.0以上修改了状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the content is laid out behind the status bar with dark
            // status-bar icons; setStatusBar then sizes placeholder views to that bar's height.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        // 重置屏幕方向
        fixOrientation();
        // The intent is delivered before the content view is set, so onSetContentView can depend
        // on it.
        onGetIntent(getIntent());
        // Registered with AbsApp here and removed again in onDestroy.
        AbsApp.getApp().pushActivity(this);

        beforeSetContentView(savedInstanceState);
        onSetContentView(savedInstanceState);
        afterSetContentView(savedInstanceState);
        // Runs after the content view is set, since it looks up v_b_status and v_b_status_trans in
        // the activity's layout.
        setStatusBar();

        this.mSavedInstanceState = savedInstanceState; // 保存获取状态
        // onCreate returns before the find-view and init-view hooks run; they follow on the main
        // thread after the background hook finishes.
        onCreateThread(); //开启线程执行其他操作
        isActive = true;
    }


    @Override
    protected void onDestroy() {
        isAbsDestroyed = true;
        if (mAbsHandler != null) {
            // A null token removes every pending message and posted runnable, including delayed
            // runAbsHandler work.
            mAbsHandler.removeCallbacksAndMessages(null);
        }
        AbsApp.getApp().removeActivity(this);
        setContentView(R.layout.layout_base_view_null); //把content替换成空的view
        ActivityRecorder.record(getClass());
        if (mAbsExecutorService != null) {
            // shutdownNow drops any queued task and interrupts a running onRunOnCreateThread;
            // nulling the field lets a later onCreateThread build a new executor.
            mAbsExecutorService.shutdown();
            mAbsExecutorService.shutdownNow();
            mAbsExecutorService = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        View view = getCurrentFocus();
        if (view != null) {
            hideSoftInput(view);
        }
        super.onPause();
        isActive = false;
    }

    /**
     * onCreate流程完成后才回调onResumed
     */
    @Override
    protected final void onResume() {
        super.onResume();
        // Recorded before the check so onAbsMainThread knows a resume is pending; isActive stays
        // unchanged here until creation is complete.
        isOnResumed = true;
        if (!isOnCreated) {
            return;
        }
        isActive = true;
        onResumed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first focus gain counts; focus loss and later gains return early.
        if (!hasFocus || windowFocused) {
            return;
        }
        windowFocused = true;
        checkLayoutShowed();
    }

    /**
     * 通过Activity的Handler在主线程执行，Activity销毁后不再执行
     *
     * @param absRunnable
     */
    public final void runAbsHandler(Runnable absRunnable, long duration) {
        // Before onCreate the handler is null and the runnable is silently dropped.
        if (mAbsHandler != null) {
            // Example: a duration of 0 or -5 posts at once, while 300 posts with a 300 ms delay.
            if (duration <= 0) { // 不大于0时立即执行
                mAbsHandler.post(absRunnable);
            } else {
                mAbsHandler.postDelayed(absRunnable, duration);
            }
        }
    }

    /**
     * 通过Activity的Handler立即执行
     *
     * @param absRunnable
     */
    protected final void runAbsHandler(Runnable absRunnable) {
        runAbsHandler(absRunnable, 0L);
    }

    /**
     * 设置状态栏颜色
     *
     * @param rootView 根布局
     */
    protected final void setStatusBar(View rootView) {
        // Same sizing as setStatusBar() but searches the given root view instead of the activity's
        // content.
        View v_status = rootView.findViewById(R.id.v_b_status);
        // Example: a 63 px status bar plus a 6 px extra dimension gives 69 px for both placeholder
        // views.
        int h = ScreenUtil.getStatusBarHeight(this)
                + getResources().getDimensionPixelSize(R.dimen.module_base_status_h_extra);
        // Only v_b_status gets the colour from getStatusBarColor; v_b_status_trans is sized but
        // keeps its own background.
        if (v_status != null) {
            ViewGroup.LayoutParams va = v_status.getLayoutParams();
            va.height = h;
            v_status.setLayoutParams(va);
            int color = getStatusBarColor();
            v_status.setBackgroundColor(color);
        }
        View v_trans_status = rootView.findViewById(R.id.v_b_status_trans);
        if (v_trans_status != null) {
            ViewGroup.LayoutParams va = v_trans_status.getLayoutParams();
            va.height = h;
            v_trans_status.setLayoutParams(va);
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected final void setStatusBar() {
        View v_status = findViewById(R.id.v_b_status);
        int h = ScreenUtil.getStatusBarHeight(this)
                + getResources().getDimensionPixelSize(R.dimen.module_base_status_h_extra);
        if (v_status != null) {
            ViewGroup.LayoutParams va = v_status.getLayoutParams();
            va.height = h;
            v_status.setLayoutParams(va);

            int color = getStatusBarColor();
            v_status.setBackgroundColor(color);
        }
        View v_trans_status = findViewById(R.id.v_b_status_trans);
        if (v_trans_status != null) {
            ViewGroup.LayoutParams va = v_trans_status.getLayoutParams();
            va.height = h;
            v_trans_status.setLayoutParams(va);
        }
    }

    /**
     * 请求错误
     *
     * @param msg
     */
    public void showApiError(String msg) {
        // When HttpClient.isEmpty reports the message empty, the default error string resource is
        // shown instead.
        if (HttpClient.isEmpty(msg)) {
            showToastLong(getResources().getString(R.string.module_base_api_error)); // 默认文本
        } else {
            showToastLong(msg);
        }
    }

    /**
     * 请求成功
     *
     * @param msg 成功但提示的内容
     */
    public void showApiSuccess(String msg) {
        // When HttpClient.isEmpty reports the message empty, the default success string resource
        // is shown instead.
        if (HttpClient.isEmpty(msg)) {
            showToastLong(getResources().getString(R.string.module_base_api_success)); // 默认文本
        } else {
            showToastLong(msg);
        }
    }

    /**
     * JSON错误
     */
    public void showJsonError() {
        showToastLong(getResources().getString(R.string.module_base_json_exception));
    }

    /**
     * 网络异常
     */
    public void showNetException() {
        showToastLong(getResources().getString(R.string.module_base_net_exception));
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        showProgress(getResources().getString(R.string.module_base_progress_wait_default));
    }

    public void showToastLong(final String message) {
        // Messages containing this text are dropped before anything is posted.
        if (message != null && message.contains("Job was cancelled")) {
            return;
        }
        // Posted to the UI thread so it can be called from background work; a null message shows
        // nothing and toast errors are only logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (message != null) {
                        ToastManager.getInstance(AbsActivity.this.getApplication())
                                .showToast(message);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "showToastLong: ", e);
                }
            }
        });
    }

    public void showToastShort(final String message) {
        // Same filtering and threading as showToastLong.
        if (message != null && message.contains("Job was cancelled")) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (message != null) {
                        ToastManager.getInstance(AbsActivity.this.getApplication())
                                .showLongToast(message);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "showToastShort: ", e);
                }
            }
        });
    }

    /**
     * 显示进度条
     */
    public void showProgress(final String tip) {
        // A count driven negative by extra dismissProgress calls is reset, so -1 becomes 0 and
        // then 1 here.
        if (progressCount < 0) {
            progressCount = 0;
        }
        progressCount++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call shows the shared dialog with the new tip, even if it is already
                    // showing.
                    getProgressDialog(tip).show();
                } catch (Exception e) {
                    Log.e(TAG, "showProgress: ", e);
                }
            }
        });
    }

    /**
     * 获取各个变量 带Bundle的用这个
     * <p>
     * 此处为第一个 用作初始化参数
     *
     * @param savedInstanceState Bundle
     */
    protected void beforeFindView(Bundle savedInstanceState) {
    }

    /**
     * 前面获取各个变量 带Bundle的继续用这个
     * <p>
     * 此处为第二个 用作获取View方法
     *
     * @param savedInstanceState Bundle
     */
    protected abstract void onFindView(Bundle savedInstanceState);

    /**
     * 后面获取各个变量 带Bundl的用这个
     * <p>
     * 此处为第三个 用作获取view后的操作
     *
     * @param savedInstanceState Bundle
     */
    protected void afterFindView(Bundle savedInstanceState) {
    }

    /**
     * 初始化一些数据 初始化一些View的值
     * <p>
     * 此处为第四个 用作注入适配器和赋值
     *
     * @param savedInstanceState
     */
    protected void beforeInitViews(Bundle savedInstanceState) {
    }

    /**
     * 初始化view 带Bundle的用这个
     * <p>
     * 此处为第五个 用作注入适配器和赋值
     *
     * @param savedInstanceState Bundle
     */
    protected void onInitViews(Bundle savedInstanceState) {
    }

    /**
     * 初始化一些数据 初始化一些View的值
     * <p>
     * 此处为第六个 用作注入适配器和赋值
     *
     * @param savedInstanceState
     */
    protected void afterInitViews(Bundle savedInstanceState) {
    }

    /**
     * 设置Listener之前
     * <p>
     * 此处為第七個
     *
     * @param savedInstanceState Bundle
     */
    protected void beforeSetListener(Bundle savedInstanceState) {
    }

    /**
     * 设置Listener
     * <p>
     * 此處為第八個
     *
     * @param savedInstanceState Bundle
     */
    protected void onSetListener(Bundle savedInstanceState) {
    }

    /**
     * 设置Listener之後
     * <p>
     * 此處為第九個
     *
     * @param savedInstanceState Bundle
     */
    protected void afterSetListener(Bundle savedInstanceState) {
    }

    /**
     * onCreate最后一个方法 带Bundle的用这个
     * <p>
     * 此处为第十个 用作获取view后的填充数据操作
     *
     * @param savedInstanceState Bundle
     */
    protected abstract void afterOnCreate(Bundle savedInstanceState);

    /**
     * onCreated 时刻执行
     *
     * @param savedInstanceState
     */
    protected void afterOnCreated(final Bundle savedInstanceState) {
    }

    /**
     * 设置页面布局 带Bundle的用这个
     * <p>
     * 此处为第零个 用作设置页面布局的方法
     *
     * @param savedInstanceState Bundle
     */
    protected abstract void onSetContentView(Bundle savedInstanceState);

    /**
     * 设置页面布局 带Bundle的用这个
     * <p>
     * 此处为第零个前 用作设置页面布局的方法
     *
     * @param savedInstanceState Bundle
     */
    protected void beforeSetContentView(Bundle savedInstanceState) {
    }

    /**
     * 设置页面布局 带Bundle的用这个
     * <p>
     * 此处为第零个后 用作设置页面布局的方法
     *
     * @param savedInstanceState Bundle
     */
    protected void afterSetContentView(Bundle savedInstanceState) {
    }

    /**
     * 获取Intent
     *
     * @param intent
     */
    protected void onGetIntent(Intent intent) {
    }

    /**
     * View全部加载完成 包括Window
     */
    protected void onLayoutShowed() {
    }

    /**
     * 同时执行的线程 全部工作都加载到线程
     */
    protected void onRunOnCreateThread() {

    }

    /**
     * onResume 只会在onCreate流程执行完后回调
     */
    protected void onResumed() {

    }


}
