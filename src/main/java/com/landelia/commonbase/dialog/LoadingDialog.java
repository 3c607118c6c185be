/*
 * Loading dialog with a continuously spinning icon and an optional tip line. It registers itself
 * as its own show, dismiss and cancel listener: showing starts a rotation animator that is built
 * once and reused, and dismissing or cancelling stops it. setTip can run before the views exist,
 * because it stores the text and afterOnCreate applies whatever was stored.
 */
package com.landelia.commonbase.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.landelia.commonbase.R;
import com.landelia.commonbase.dialog.base.BaseDialog2;

public class LoadingDialog extends BaseDialog2 implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

    private ImageView gifImage;
    /**
     * Null until the first show; the cancel and dismiss handlers check for that.
     */
    private ObjectAnimator spinAnimator;

    private TextView tipText;
    private String tip;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancel) {
        super(context, cancelable, cancel);
    }

    public void setTip(String tip) {
        this.tip = tip;
        // Before onFindView runs, tipText is null, so only the field changes.
        if (null != tipText) {
            // Null or empty hides the line instead of showing a blank one.
            if (TextUtils.isEmpty(tip)) {
                tipText.setVisibility(View.GONE);
            } else {
                tipText.setText(this.tip);
                tipText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Reads tipText without a null check, so onFindView must already have run.
        if (TextUtils.isEmpty(tip)) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setText(tip);
            tipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != spinAnimator) {
            spinAnimator.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling a dialog also dismisses it, so the animator may be cancelled twice; a second
        // cancel on a stopped animator does nothing.
        if (null != spinAnimator) {
            spinAnimator.cancel();
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        gifImage = findViewById(R.id.iv_gif);
        tipText = findViewById(R.id.tv_tip);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.8f, 0f, Gravity.CENTER);
        // Back can cancel the dialog; touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_base_animate_progress);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        setOnShowListener(this);
        setOnDismissListener(this);
        setOnCancelListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (null == gifImage) return;
        if (null == spinAnimator) {
            // Turns the icon to 360 degrees over 3000 ms, and RESTART with INFINITE repeats that
            // from the start, giving one turn every 3 seconds.
            spinAnimator = ObjectAnimator.ofFloat(gifImage, "rotation", 360f).setDuration(3000);
            spinAnimator.setRepeatMode(ValueAnimator.RESTART);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        spinAnimator.start();
    }
}
