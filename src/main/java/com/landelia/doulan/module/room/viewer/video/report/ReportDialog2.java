/*
 * Yes/cancel dialog for reporting a video, built through the BaseDialog2 hooks: one sets the
 * report layout, one finds the two buttons, one registers this dialog as their click listener, and
 * one sizes the window centred at 0.8f. Any click on either button then passes through onClick,
 * which calls the optional ReportListener for yes and cancels the dialog in both cases.
 */
package com.landelia.doulan.module.room.viewer.video.report;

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

public class ReportDialog2 extends BaseDialog2 {
    /**
     * Optional; when null, a yes click just closes the dialog.
     */
    private ReportListener reportListener;
    private TextView yesButton;
    private TextView cancelButton;

    /**
     * A class with an empty default, so callers override only onReport.
     */
    public static class ReportListener {
        public void onReport() {

        }
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public ReportDialog2(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the yes button has a case; the cancel button needs none because every click falls
        // through to cancel() below.
        switch (v.getId()) {
            case R.id.tv_yes:
                if (reportListener != null) {
                    // The listener runs while the dialog is still showing, before cancel().
                    reportListener.onReport();
                }
                break;
        }
        // cancel() rather than dismiss(), so an OnCancelListener given through the protected
        // constructor also runs before the dialog is dismissed.
        cancel();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        yesButton = findViewById(R.id.tv_yes);
        cancelButton = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Needs onFindView to have run already, since both buttons are looked up there.
        yesButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(0.8f, 0, Gravity.CENTER);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_report_video);
    }

    public ReportDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReportDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
