/*
 * Bottom dialog that hosts a BeautyOptionView and, once its views are found, hands that view the
 * beauty manager and the dialog's activity.
 */
package com.landelia.doulan.beauty.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.beauty.view.BeautyOptionView;

public class BeautyOptionDialog extends BaseDialog2 {

    BeautyOptionView ob_view;
    TencentBeautyManager manager;

    Activity activity;

    public BeautyOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        initWindow(1, 0, Gravity.BOTTOM);
        ob_view = (BeautyOptionView) findViewById(R.id.ob_view);
        // manager is read only here, so setBeautyManager must be called before the dialog is
        // created or the view receives null.
        ob_view.setBeautyManager(manager);
        ob_view.setActivity(getActivity());
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_beauty_option);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    /**
     * ob_view is assigned in onFindView, so release works only after the dialog has been created.
     */
    public void release() {
        ob_view.release();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBeautyManager(TencentBeautyManager manager) {
        this.manager = manager;
    }
}
