/*
 * Shows a centred dialog with one button and an optional tip message. setTip stores the text and
 * also writes it to the view once that view exists, while afterOnCreate writes the stored text
 * otherwise, so the tip can be set before or after the views are found. Every click the dialog
 * handles ends by cancelling it.
 */
package com.landelia.doulan.widget.dialog;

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

import lib.util.StringUtil;

public class CommonTip extends BaseDialog2 {

    private TextView tv_yes;
    private TextView tv_tip;
    private String mTip;

    public CommonTip(@NonNull Context context) {
        super(context);
    }

    public CommonTip(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonTip(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // A null or empty tip leaves the layout's own text in place.
        if (!StringUtil.isEmpty(mTip)) {
            tv_tip.setText(mTip);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
        // The switch has no cases, so every handled click, the yes button included, ends here and
        // cancels the dialog.
        cancel();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        tv_yes = (TextView) findViewById(R.id.tv_yes);
        // The tip view's id comes from the com.landelia.tbs resource class, not from this module's
        // R.
        tv_tip = (TextView) findViewById(com.landelia.tbs.R.id.tv_tip);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Lays the window out centred, with 0.8f as its first size argument.
        initWindow(0.8f, 0, Gravity.CENTER);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_tip_common);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // This relies on onFindView having already assigned tv_yes; otherwise this dereference
        // fails.
        tv_yes.setOnClickListener(this);

    }

    public void setTip(String mTip) {
        this.mTip = mTip;
        // Before onFindView runs, tv_tip is null, so the text is only stored here and is applied
        // later in afterOnCreate.
        if (tv_tip != null) {
            tv_tip.setText(mTip);
        }
    }
}
