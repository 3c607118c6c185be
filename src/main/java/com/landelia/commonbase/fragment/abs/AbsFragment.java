/*
 * Base fragment that splits view setup into ordered hooks and runs part of it after a background
 * step. onCreateView inflates the layout id set in onSetContentView. onViewCreated then submits
 * onRunOnCreateThread to a single-thread executor, whose message to FragmentHandler brings control
 * back to onAbsMainThread on the main thread to run the find-view, init-view and listener hooks.
 * Flags record whether setup finished, whether the fragment is resumed and whether it was first
 * shown, so onResumed and afterOnCreateAndFirstVisible fire once both conditions hold, whichever
 * comes first. UI helpers forward to the host AbsActivity and log instead of throwing when that
 * fails.
 */
package com.landelia.commonbase.fragment.abs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.landelia.commonbase.R;
import com.landelia.commonbase.activity.abs.AbsActivity;
import com.landelia.commonbase.dialog.LoadingDialog;
import com.landelia.commonbase.record.ActivityRecorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.HttpClient;
import lib.util.ScreenUtil;

public abstract class AbsFragment extends Fragment {

    protected final static String TAG = "AbsFragment";

    /**
     * Created in onCreateThread, so it stays null until the first onViewCreated; runAbsHandler
     * drops runnables until then.
     */
    public FragmentHandler mAbsHandler;

    /**
     * One worker thread, reused when the view is recreated; onDestroy shuts it down and clears it.
     */
    private ExecutorService mAbsExecutorService;
    /**
     * Kept from onViewCreated so the main-thread hooks, which run later, get the same bundle.
     */
    private Bundle mSavedInstanceState;

    private View mLayoutView;
    /**
     * -1 means no layout id was set; onCreateView then returns whatever view setContentView(View)
     * stored, which may be null.
     */
    private int mLayoutId = -1;

    /**
     * True from onViewCreated until onDestroyView; onAbsMainThread checks it, so a setup message
     * that arrives after the view is gone does nothing.
     */
    private boolean isViewCreated;
    /**
     * Set once afterOnCreate has run; setUserVisibleHint reads it to decide whether it calls
     * afterOnCreateAndFirstVisible itself or leaves that to onAbsMainThread.
     */
    private boolean isAfterOnCreate = false;

    /**
     * Set true in onCreateView and again in onResume once setup is done; set false in onPause.
     */
    protected boolean isActive;
    private boolean isOnCreated = false;
    /**
     * onResumed needs both isOnCreated and this flag: if resume comes first, onAbsMainThread calls
     * onResumed at the end of setup; if setup finishes first, onResume calls it.
     */
    private boolean isOnResumed = false;
    /**
     * Reset to true in onDestroyView, so a recreated view gets onFirstVisible again.
     */
    private boolean isFirstVisible = true;

    /**
     * Creates the executor and handler on first use, both on the calling main thread, so the
     * handler posts back to the main looper.
     */
    private void onCreateThread() {
        if (mAbsExecutorService == null) {
            mAbsExecutorService = Executors.newSingleThreadExecutor();
        }
        if (mAbsHandler == null) {
            mAbsHandler = new FragmentHandler(this);
        }
        // Runs the background hook, then continues view setup on the main thread
        mAbsExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                onRunOnCreateThread();
                // The handler ignores the message contents and always calls onAbsMainThread, so
                // each submit gives exactly one setup pass.
                mAbsHandler.sendMessage(mAbsHandler.obtainMessage());
            }
        });
    }

    /**
     * If the host is not an AbsActivity, or the fragment is detached so getActivity returns null,
     * the resulting exception is only logged.
     */
    public void dismissProgress() {
        try {
            ((AbsActivity) getActivity()).dismissProgress();
        } catch (Exception e) {
            Log.e(TAG, "dismissProgress: ", e);
        }
    }

    /**
     * Searches only this fragment's root view and returns null before onCreateView or when no
     * layout was set; the cast is unchecked, so a wrong T fails where the caller assigns the
     * result.
     */
    protected final <T extends View> T findViewById(@IdRes int id) {
        if (mLayoutView == null) {
            return null;
        }
        return (T) mLayoutView.findViewById(id);
    }

    /**
     * Returns null when the host cannot supply a dialog, so callers must handle null.
     */
    public LoadingDialog getProgressDialog(String content) {
        try {
            return ((AbsActivity) getActivity()).getProgressDialog(content);
        } catch (Exception e) {
            Log.e(TAG, "getProgressDialog: ", e);
            return null;
        }
    }

    protected int getStatusBarColor() {
        // Alpha 0, so fully transparent; subclasses override it to tint the status spacer.
        return Color.parseColor("#00000000");
    }

    /**
     * view must be non-null, because its context is read before the check; nothing happens when
     * the view has no window token.
     */
    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null && view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Runs on the main thread after the background hook. Steps run in a fixed order: find views,
     * init views, set listeners, afterOnCreate, then the deferred visible and resume callbacks.
     */
    public void onAbsMainThread() {
        if (!isViewCreated) {
            return;
        }

        beforeFindView(mSavedInstanceState);
        onFindView(mSavedInstanceState);
        afterFindView(mSavedInstanceState);

        beforeInitViews(mSavedInstanceState);
        onInitViews(mSavedInstanceState);
        afterInitViews(mSavedInstanceState);

        beforeSetListener(mSavedInstanceState);
        onSetListener(mSavedInstanceState);
        afterSetListener(mSavedInstanceState);

        afterOnCreate(mSavedInstanceState);
        isAfterOnCreate = true;

        // If the fragment was shown before setup finished, setUserVisibleHint skipped
        // afterOnCreateAndFirstVisible, so it runs here instead.
        if (!isFirstVisible) {
            afterOnCreateAndFirstVisible();
        }

        isOnCreated = true;
        // Covers the case where onResume ran before setup finished and returned early.
        if (isOnResumed) {
            onResumed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onGetBundle runs only when arguments exist, so it never receives null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            onGetBundle(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeSetContentView(savedInstanceState);
        onSetContentView(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        if (mLayoutId != -1) {
            mLayoutView = inflater.inflate(mLayoutId, container, false);
        }
        afterSetContentView(savedInstanceState);
        // Must come after inflation, because setStatusBar looks up the spacer views in
        // mLayoutView.
        setStatusBar();
        isActive = true;
        return mLayoutView;
    }

    @Override
    public void onDestroy() {
        // Drops any pending setup message so onAbsMainThread cannot run after destroy.
        if (mAbsHandler != null) {
            mAbsHandler.removeCallbacksAndMessages(null);
        }
        ActivityRecorder.unregister(getClass());
        if (mAbsExecutorService != null) {
            mAbsExecutorService.shutdown();
            // shutdownNow interrupts the worker, so an onRunOnCreateThread still running may be
            // cut short and its setup message never sent.
            mAbsExecutorService.shutdownNow();
            mAbsExecutorService = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Resets creation state so a new view goes through the full setup and first-visible
        // sequence again.
        isViewCreated = false;
        isAfterOnCreate = false;
        isOnCreated = false;
        isFirstVisible = true;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        isOnResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isOnResumed = true;
        // Setup not finished yet; onAbsMainThread calls onResumed later because isOnResumed is now
        // true.
        if (!isOnCreated) {
            return;
        }
        isActive = true;
        onResumed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        isViewCreated = true;
        onCreateThread();
    }

    /**
     * A delay of zero or less posts right away; runnables run on the main thread and are dropped
     * while the handler is null.
     */
    protected final void runAbsHandler(Runnable runnable, long delayMillis) {
        if (mAbsHandler != null) {
            if (delayMillis <= 0) {
                mAbsHandler.post(runnable);
            } else {
                mAbsHandler.postDelayed(runnable, delayMillis);
            }
        }
    }

    protected void setContentView(int layoutId) {
        mLayoutId = layoutId;
    }

    protected final void setStatusBar() {
        View view = findViewById(R.id.v_b_status);
        // Spacer height is the status bar height plus a fixed extra; for example, a 24 px bar plus
        // 8 px extra gives 32 px.
        int height = ScreenUtil.getStatusBarHeight(getActivity()) + getResources().getDimensionPixelSize(R.dimen.module_base_status_h_extra);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getStatusBarColor());
        }

        // The translucent spacer gets the same height but keeps its own background.
        View transView = findViewById(R.id.v_b_status_trans);

        if (transView != null) {
            ViewGroup.LayoutParams layoutParams = transView.getLayoutParams();
            layoutParams.height = height;
            transView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only the first visible hint for each view fires onFirstVisible;
            // afterOnCreateAndFirstVisible runs here only if afterOnCreate has already run,
            // otherwise onAbsMainThread runs it.
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
                if (isAfterOnCreate && !isFirstVisible) {
                    afterOnCreateAndFirstVisible();
                }
            }
            onVisible();
        } else {
            onInVisible();
        }
    }

    public void showJsonError(String text) {
        // An empty text shows the generic message; a non-empty one shows the given text.
        if (HttpClient.isEmpty(text)) {
            showToastLong(getResources().getString(R.string.module_base_json_exception));
        } else {
            showToastLong(text);
        }
    }

    public void showNetException() {
        showToastLong(getResources().getString(R.string.module_base_net_exception));
    }

    public void showProgress(String content) {
        try {
            ((AbsActivity) getActivity()).showProgress(content);
        } catch (Exception e) {
            Log.e(TAG, "showProgress: ", e);
        }
    }

    /**
     * Like the other host helpers, a missing or non-AbsActivity host is logged and no toast is
     * shown.
     */
    public void showToastLong(String text) {
        try {
            ((AbsActivity) getActivity()).showToastLong(text);
        } catch (Exception e) {
            Log.e(TAG, "showToastLong: ", e);
        }
    }

    public void showToastShort(String text) {
        try {
            ((AbsActivity) getActivity()).showToastShort(text);
        } catch (Exception e) {
            Log.e(TAG, "showToastShort: ", e);
        }
    }


    /********************************** 对内方法 ***********************************************/

    protected void setContentView(View layoutView) {
        // Alternative to a layout id: call this from onSetContentView and leave mLayoutId at -1,
        // so onCreateView returns this view.
        mLayoutView = layoutView;
    }

    protected final void runAbsHandler(Runnable runnable) {
        runAbsHandler(runnable, 0);
    }

    /**
     * Same sizing as setStatusBar() but searches the given root, so it works on a view that
     * mLayoutView does not hold.
     */
    protected final void setStatusBar(View rootView) {
        View view = rootView.findViewById(R.id.v_b_status);
        int height = ScreenUtil.getStatusBarHeight(getActivity()) + getResources().getDimensionPixelSize(R.dimen.module_base_status_h_extra);
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getStatusBarColor());
        }

        View transView = rootView.findViewById(R.id.v_b_status_trans);

        if (transView != null) {
            ViewGroup.LayoutParams layoutParams = transView.getLayoutParams();
            layoutParams.height = height;
            transView.setLayoutParams(layoutParams);
        }
    }

    /********************************** 生命周期 ***********************************************/

    protected abstract void afterOnCreate(Bundle savedInstanceState);

    /**
     * Runs right after onFindView, in the same main-thread pass.
     */
    protected void afterFindView(Bundle savedInstanceState) {
    }


    protected void afterInitViews(Bundle savedInstanceState) {
    }


    /**
     * Called once per view, after both afterOnCreate and the first visible hint, whichever happens
     * last.
     */
    public void afterOnCreateAndFirstVisible() {
    }

    protected void afterSetContentView(Bundle savedInstanceState) {
    }


    protected void afterSetListener(Bundle savedInstanceState) {
    }

    protected void beforeFindView(Bundle savedInstanceState) {
    }

    protected void beforeInitViews(Bundle savedInstanceState) {
    }

    protected void beforeSetContentView(Bundle savedInstanceState) {
    }

    protected void beforeSetListener(Bundle savedInstanceState) {
    }

    /**
     * Required hook; it is the first step of the main-thread pass after the background hook.
     */
    protected abstract void onFindView(Bundle savedInstanceState);

    /**
     * Driven only by setUserVisibleHint, never by the resume cycle.
     */
    public void onFirstVisible() {
    }

    /**
     * Called from onCreate, before any view exists.
     */
    protected void onGetBundle(Bundle bundle) {
    }

    public void onInVisible() {
    }

    protected void onInitViews(Bundle savedInstanceState) {
    }

    /**
     * Called on each resume after setup, and once at the end of setup if the fragment was already
     * resumed.
     */
    protected void onResumed() {
    }

    /**
     * Runs on the executor's worker thread, not the main thread, so views must not be touched
     * here; with the default empty body, setup continues at once.
     */
    protected void onRunOnCreateThread() {
    }

    /**
     * Must call one of the setContentView overloads, or onCreateView returns null.
     */
    protected abstract void onSetContentView(Bundle savedInstanceState);

    protected void onSetListener(Bundle savedInstanceState) {
    }

    public void onVisible() {
    }
}
