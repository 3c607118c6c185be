/*
 * Shows a bottom-anchored dialog that hosts a BeautyControlView. The base dialog's hooks inflate
 * the layout, find the outer FrameLayout and the control view, place the window, then wire the
 * listeners. Tapping the outer frame dismisses the dialog, and each show resumes the control view.
 * A listener given to setListener reaches the control view only during listener setup.
 */
package com.landelia.beauty.controler;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.landelia.beauty.BeautyHelper;
import com.landelia.beauty.R;
import com.landelia.beauty.ui.BeautyControlView;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.ksy.BeautyConfigImp;

public class BeautyOptionDialog extends BaseDialog2 {

    /**
     * Kept until onSetListener passes it to the control view. If setListener is called after that
     * hook has run, the control view never receives it.
     */
    private com.landelia.ksy.OnFUControlListener mListener;

    private BeautyControlView mBeautyControlView;
    private FrameLayout parentFL;

    public BeautyOptionDialog(@NonNull Context context) {
        super(context, R.style.TransDialog);
    }

    public BeautyOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BeautyOptionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_faceubeauty_5_3);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        parentFL = (FrameLayout) findViewById(R.id.parentFL);

        mBeautyControlView = (BeautyControlView) findViewById(R.id.fu_beauty_control);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1.0f, 0,Gravity.BOTTOM);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // The dialog itself is the click handler; onClick dismisses it when the outer frame is
        // tapped.
        parentFL.setOnClickListener(this);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs on every show, so the control view is resumed each time the dialog
                // reappears, not only the first time.
                if (mBeautyControlView != null) {
                    mBeautyControlView.onResume();
                }
            }
        });

        if (mListener != null) {
            mBeautyControlView.setOnFUControlListener(mListener);
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the outer frame is registered, so other clicks fall through without effect.
        if (vId == R.id.parentFL) {
            dismiss();
        }

    }

    public void setBeautyConfig(BeautyConfigImp configImp) {
    }

    public void setBeautyHelper(BeautyHelper beautyHelper) {
    }

    public void setListener(com.landelia.ksy.OnFUControlListener listener) {
        mListener = listener;
    }
}
