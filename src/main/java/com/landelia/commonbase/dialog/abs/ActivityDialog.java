/*
 * Dialog base class that keeps the Activity it was built from and splits onCreate into a fixed
 * chain of hooks: set content view, find views, init views and set listeners, each with before and
 * after steps, then afterOnCreate. Subclasses must implement onSetContentView, onFindView and
 * afterOnCreate, while the other hooks default to no-ops. The initWindow overloads size the window
 * as fractions of the screen, set its gravity and background, and choose whether an outside touch
 * cancels it.
 */
package com.landelia.commonbase.dialog.abs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.landelia.commonbase.R;

import lib.util.ScreenUtil;

public abstract class ActivityDialog extends Dialog {

    /**
     * Filled by casting the constructor's context, so every constructor needs an Activity context;
     * any other Context throws ClassCastException during construction.
     */
    private Activity mActivity;

    public ActivityDialog(@NonNull Context context) {
        // The one-argument form always applies the CommonDialog style.
        super(context, R.style.CommonDialog);
        this.mActivity = (Activity) context;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void initWindow(float widthRatio, float heightRatio, int gravity) {
        // Defaults canCancelTouchOutside to true.
        this.initWindow(widthRatio, heightRatio, gravity, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hooks run strictly in this order, so a subclass can rely on the content view being
        // set before onFindView, and on views being found before onInitViews and onSetListener.
        beforeSetContentView(savedInstanceState);
        onSetContentView(savedInstanceState);
        afterSetContentView(savedInstanceState);
        beforeFindView(savedInstanceState);
        onFindView(savedInstanceState);
        afterFindView(savedInstanceState);
        beforeInitViews(savedInstanceState);
        onInitViews(savedInstanceState);
        afterInitViews(savedInstanceState);
        beforeSetListener(savedInstanceState);
        onSetListener(savedInstanceState);
        afterSetListener(savedInstanceState);
        afterOnCreate(savedInstanceState);
    }

    protected void beforeSetContentView(Bundle savedInstanceState) {

    }

    protected abstract void onSetContentView(Bundle savedInstanceState);

    protected void afterSetContentView(Bundle savedInstanceState) {

    }

    protected void beforeFindView(Bundle savedInstanceState) {

    }

    protected abstract void onFindView(Bundle savedInstanceState);

    protected void afterFindView(Bundle savedInstanceState) {

    }

    protected void beforeInitViews(final Bundle savedInstanceState) {

    }

    protected void onInitViews(Bundle savedInstanceState) {

    }

    protected void afterInitViews(Bundle savedInstanceState) {

    }

    protected void beforeSetListener(Bundle savedInstanceState) {

    }

    protected void onSetListener(Bundle savedInstanceState) {

    }

    protected void afterSetListener(Bundle savedInstanceState) {

    }

    protected abstract void afterOnCreate(Bundle savedInstanceState);

    public void setAnimate(@StyleRes int resource) {
        getWindow().setWindowAnimations(resource);
    }

    public void setGravity(int gravity) {
        Window mWindow = getWindow();
        // A gravity of 0 (Gravity.NO_GRAVITY) is treated as CENTER; any other value, including
        // combined flags, is passed through as given.
        if (gravity == 0) {
            mWindow.setGravity(Gravity.CENTER);
        } else {
            mWindow.setGravity(gravity);
        }
    }

    public void initWindow(float widthRatio, float heightRatio) {
        // Centers the dialog and lets an outside touch cancel it.
        this.initWindow(widthRatio, heightRatio, Gravity.CENTER, true);
    }

    /**
     * Uses a theme chosen by the caller; the Activity cast applies here too.
     */
    public ActivityDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mActivity = (Activity) context;
    }

    /**
     * Example: widthRatio 0.8 on a screen 1080 pixels wide gives (int)(0.8 * 1080) = 864 pixels. A
     * ratio of 0 or below leaves that dimension at the window's current value, and a gravity of 0
     * again falls back to CENTER.
     */
    public void initWindow(float widthRatio, float heightRatio, int gravity, boolean canCancelTouchOutside) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();

        if (gravity == 0) {
            mWindow.setGravity(Gravity.CENTER);
        } else {
            mWindow.setGravity(gravity);
        }

        mWindow.setBackgroundDrawableResource(R.drawable
                .shape_transparent);
        setCanceledOnTouchOutside(canCancelTouchOutside);
        if (widthRatio > 0) {
            layoutParams.width = (int) (widthRatio * ScreenUtil.getDisplayMetrics(getContext()).widthPixels);
        }
        if (heightRatio > 0) {
            layoutParams.height = (int) (heightRatio * ScreenUtil.getDisplayMetrics(getContext()).heightPixels);
        }
        // Changes to layoutParams take effect only once they are written back here.
        mWindow.setAttributes(layoutParams);

    }

    /**
     * No style id is passed here, so CommonDialog is not applied to dialogs built through this
     * constructor.
     */
    protected ActivityDialog(@NonNull Context context, boolean cancelable,
                             @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mActivity = (Activity) context;
    }

}
