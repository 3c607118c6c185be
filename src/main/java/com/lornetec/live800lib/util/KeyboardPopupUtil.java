/*
 * Checks the window's visible height on every global layout pass and calls the listener when that
 * height drops sharply. The listener stays registered on the decor view until recycle is called.
 */
package com.lornetec.live800lib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出：可见区域高度比上次小很多时回调
 */
public class KeyboardPopupUtil {

    public interface KeyboardPopupListener {
        void onKeyboardPopup();
    }

    private final View root;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Visible height from the previous pass; it is 0 until the first pass, so the first pass never
     * fires.
     */
    private int lastVisibleHeight;

    public KeyboardPopupUtil(Activity activity, final KeyboardPopupListener listener) {
        root = activity.getWindow().getDecorView();
        layoutListener = () -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int visible = r.height();
            // The drop must exceed a fifth of the decor view height: with a 2000-pixel view, 1900
            // to 1100 (800 > 400) fires, but a 150-pixel drop does not.
            if (lastVisibleHeight != 0 && lastVisibleHeight - visible > root.getHeight() / 5) {
                listener.onKeyboardPopup();
            }
            lastVisibleHeight = visible;
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void recycle() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
