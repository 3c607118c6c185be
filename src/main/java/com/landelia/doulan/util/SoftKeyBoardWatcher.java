/*
 * Detects the soft keyboard by watching the visible window height of an activity's content view. A
 * global layout listener registered in the constructor runs handleLayoutChange after each layout
 * pass; the first height seen becomes the base, later heights below it report the keyboard as
 * shown with the difference, and other changes report it as hidden. setListener supplies the
 * callbacks, and release removes the layout listener and drops the callback.
 */
package com.landelia.doulan.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SoftKeyBoardWatcher {
    private View contentView;
    private OnSoftKeyBoardChangeListener listener;
    private int baseHeight;
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            handleLayoutChange();
        }
    };

    public SoftKeyBoardWatcher(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Uses the activity's own root view when one is set, otherwise the content frame itself.
        contentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void handleLayoutChange() {
        //获取可见区域高度
        Rect visibleDisplayFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        //获取屏幕工作区高度
        int displayHeight = visibleDisplayFrame.height();
        // A zero last height marks the first layout pass, which records the base without any
        // callback; with base 1800, a later 1100 reports a 700-pixel keyboard, and a return to
        // 1800 reports hide.
        if (lastVisibleHeight == 0) {
            lastVisibleHeight = displayHeight;
            baseHeight = displayHeight;
            return;
        }
        // Unchanged heights are ignored, so each change in state fires one callback.
        if (lastVisibleHeight == displayHeight) {
            return;
        }
        lastVisibleHeight = displayHeight;
        boolean hide = displayHeight < baseHeight;
        if (hide) {
            int keyboardHeight = Math.abs(lastVisibleHeight - baseHeight);
            if (listener != null) {
                listener.onSoftKeyBoardShow(keyboardHeight);
            }
        } else {
            if (listener != null) {
                listener.onSoftKeyBoardHide();
            }
        }
    }

    public void setListener(OnSoftKeyBoardChangeListener softKeyBoardListener) {
        this.listener = softKeyBoardListener;
    }

    public void release() {
        if (contentView != null && layoutListener != null) {
            // removeOnGlobalLayoutListener exists from API 16; older versions offer only the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT < 16) {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            } else {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
        if (listener != null) {
            listener = null;
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void onSoftKeyBoardShow(int keyboardHeight);

        void onSoftKeyBoardHide();
    }
}
