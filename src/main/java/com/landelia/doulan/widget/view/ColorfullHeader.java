/*
 * A PullHeader whose view is a FrameLayout at least 60dp tall, coloured from the resource given at
 * construction, with a 30dp spinner in the middle. The state callbacks do nothing, so the
 * spinner's own animation is the only feedback.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import lib.pulllayout.footer.PullHeader;

/**
 * Pull header: a spinner on a background of the given colour resource.
 */
public class ColorfullHeader extends PullHeader {
    private final int colorRes;
    private View headerView;

    public ColorfullHeader(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onHeading() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onDone() {
    }

    @Override
    public View getHeaderView() {
        // Null until onCreateHeaderView has run.
        return headerView;
    }

    @Override
    public View onCreateHeaderView(Context context) {
        FrameLayout box = new FrameLayout(context);
        // colorRes must be a colour resource id, which ContextCompat.getColor resolves against
        // this context.
        box.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        float density = context.getResources().getDisplayMetrics().density;
        box.setMinimumHeight((int) (60 * density));
        int size = (int) (30 * density);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        headerView = box;
        return box;
    }
}
