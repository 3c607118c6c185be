/*
 * Wraps a PopupWindow whose content is built lazily. The first showAsDropDown or showAtLocation
 * runs create(), which calls the subclass hooks in a fixed order, and later shows reuse the same
 * content. A subclass calls setContentView from onSetContentView, which fills mContentView before
 * onFindView receives it; listeners are then attached in onSetListener and final setup is done in
 * afterOnCreate. Size defaults to wrap content and can be changed with setWidth or setHeight
 * before showing, and every close of the popup reaches onDismiss.
 */
package com.landelia.commonbase.view.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built on first show: onSetAttr, onSetContentView, onFindView, onSetListener, afterOnCreate.
 */
public abstract class BaseView implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * Set on the first create() so the hooks run once per instance, even across repeated dismiss
     * and show.
     */
    private boolean created;

    public BaseView(Context context) {
        mContext = context;
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOnDismissListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public View getContentView() {
        return mContentView;
    }

    protected void setContentView(int layoutId) {
        // Inflating with a null parent ignores the layout root's own layout_ attributes, so the
        // popup's size comes from setWidth and setHeight instead.
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mPopupWindow.setContentView(mContentView);
    }

    public void setHeight(int height) {
        mPopupWindow.setHeight(height);
    }

    /** Width as a share of the screen width. */
    public void setWidth(float ratio) {
        // For a 1080-pixel-wide screen and a ratio of 0.8 the width is (int) 864.0 = 864; the cast
        // drops any fraction.
        mPopupWindow.setWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * ratio));
    }

    private void create() {
        if (created) {
            return;
        }
        created = true;
        onSetAttr();
        // onFindView gets mContentView, which stays null unless this hook called setContentView.
        onSetContentView();
        onFindView(mContentView);
        onSetListener();
        afterOnCreate();
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        create();
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        create();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /** Focusable, closed by a touch outside, no background of its own. */
    public void onSetAttr() {
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract void onSetContentView();

    protected abstract void onFindView(View contentView);

    protected void onSetListener() {
    }

    protected abstract void afterOnCreate();

    /**
     * Empty, so subclasses override it only when they must react to the popup closing, whether by
     * dismiss() or by a touch outside.
     */
    @Override
    public void onDismiss() {
    }
}
