// Stand-in for CustomPopwindow 2.1 (com.example.zhouwei.library, not served): only the members the app calls.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT, mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true, mOutsideTouchable = true, mIsBackgroundDark, mDismissed;
    private float mBackgroundDrakValue;
    private PopupWindow.OnDismissListener mOnDismissListener;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private Window window() {
        return mContext instanceof Activity ? ((Activity) mContext).getWindow() : null;
    }

    private CustomPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        Window w = window();
        if (mIsBackgroundDark && w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.alpha = mBackgroundDrakValue > 0 && mBackgroundDrakValue < 1 ? mBackgroundDrakValue : 0.7f;
            w.setAttributes(lp);
        }
        mPopupWindow.setOnDismissListener(() -> dissmiss());
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        // The flag makes repeated calls no-ops, so the listener and the alpha restore run at most
        // once per instance; the library's dissmiss has no such flag.
        if (mDismissed) return;
        mDismissed = true;
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
        Window w = window();
        if (mIsBackgroundDark && w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.alpha = 1f;
            w.setAttributes(lp);
        }
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow p;

        public PopupWindowBuilder(Context context) {
            p = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            p.mWidth = width;
            p.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            p.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            p.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            p.mOutsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            p.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            p.mBackgroundDrakValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            p.mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return p.build();
        }
    }
}
