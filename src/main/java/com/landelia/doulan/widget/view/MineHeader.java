/*
 * A pull-to-refresh header for the SmartRefreshLayout library whose content view is inflated from
 * R.layout.empty_layout. Every constructor creates the LayoutInflater that getView later uses. The
 * lifecycle callbacks the refresh layout invokes (initialisation, moving, release, animation,
 * state change, horizontal drag) do nothing. onFinish asks for no delay, and the spinner style
 * keeps the header fixed in front of the content.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MineHeader extends FrameLayout implements RefreshHeader{

    private Context context;
    /**
     * Created in each constructor so that getView can inflate without looking up the inflater
     * again.
     */
    private LayoutInflater inflater;
    public MineHeader(@NonNull Context context) {
        super(context);
        this.context=context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false tells the refresh layout that this header does not take part in
        // horizontal dragging.
        return false;
    }

    public MineHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public MineHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    public MineHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // Each call inflates a fresh view with attachToRoot false. This header only supplies the
        // layout params, and the refresh layout decides where the returned view is added.
        return inflater.inflate(R.layout.empty_layout, this, false);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The return value is the delay in milliseconds before the header starts to retract, so 0
        // retracts at once.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The spinner style is fixed to SpinnerStyle.FixedFront.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
