/*
 * Shows a centred tip dialog with a yes and a no button and reports the choice to an optional
 * PayTipListener. The tip text is kept in a field, so setTip can be called before the views exist
 * and afterOnCreate applies it later. Every click handled here calls the listener first and then
 * cancels the dialog. Back-key and outside-touch cancelling are turned off, so the buttons or a
 * direct cancel call close it.
 */
package com.landelia.doulan.module.room.dialog.paymode;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;

import lib.util.TextUtil;

public class PayTipDialog extends BaseDialog2 {
    private TextView confirmButton, cancelButton;
    private TextView tipView;
    /**
     * Last text given to setTip. It is kept even when tipView is still null, so it can be applied
     * once the views are found.
     */
    private String tip;
    private PayTipListener listener;

    public PayTipDialog(@NonNull Context context) {
        super(context);
    }

    public PayTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PayTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(PayTipListener listener) {
        this.listener = listener;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Reapplies a tip that was stored before tipView existed. An empty or null tip is skipped,
        // so the layout's own text stays.
        if (!TextUtil.isEmpty(tip))
            setTip(tip);

    }

    @Override
    public void onClick(View v) {
        // Every click ends in cancel() below, including clicks on ids not listed here. The
        // listener therefore always runs before the dialog closes.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_yes:
                if (listener != null)
                    listener.onConfirm();
                break;
            case R.id.tv_no:
                if (listener != null)
                    listener.onCancel();
                break;

        }
        cancel();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        confirmButton = (TextView) findViewById(R.id.tv_yes);
        cancelButton = (TextView) findViewById(R.id.tv_no);

        // This id comes from com.landelia.tbs.R, not this module's R. If the layout has no such
        // view, tipView stays null and setTip only stores the text.
        tipView = (TextView) findViewById(com.landelia.tbs.R.id.tv_tip);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.8f, 0, Gravity.CENTER);
        // With both turned off, only the buttons or a direct cancel call close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_payroom_tip);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Needs the buttons found in onFindView. Both are routed to this class's onClick.
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Safe to call before or after the views exist. The text is stored, and the view is updated
     * only when it has been found.
     */
    public void setTip(String tip) {
        this.tip = tip;
        if (tipView != null)
            tipView.setText(tip);
    }

    /**
     * Both callbacks are empty by default, so callers override only the ones they need.
     */
    public static class PayTipListener {
        public void onConfirm() {
        }

        public void onCancel() {
        }
    }
}
