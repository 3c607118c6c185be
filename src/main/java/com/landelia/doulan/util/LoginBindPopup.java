/*
 * Shows the dialog_login_bind layout as a full-screen translucent system-alert window through the
 * WindowManager, with at most one on screen at a time. All state is static, so the popup is global
 * to the process. show inflates the layout, wires three ways to close it (tapping tv_again,
 * touching outside popup_window, and the back key), and adds the view. dismiss removes the view
 * and clears the flag.
 */
package com.landelia.doulan.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.landelia.doulan.R;

public class LoginBindPopup {

    /**
     * Set by show and reused by dismiss. dismiss only reaches it after a successful show, because
     * it checks isShowing first.
     */
    private static WindowManager windowManager;

    private static View popupView;

    /**
     * This flag is set once addView in show() has succeeded and cleared in dismiss(). It is the
     * only guard against adding the view twice or removing a view that is not attached.
     */
    public static Boolean isShowing = false;

    /**
     * Only the application context is stored here; the layout itself is inflated with the caller's
     * context.
     */
    private static Context appContext;

    public static void dismiss() {
        if (isShowing && popupView != null) {
            windowManager.removeView(popupView);
            isShowing = false;
        }
    }

    /**
     * Each close path calls dismiss, which does nothing when the popup is not showing, so a
     * repeated close is harmless.
     */
    private static View createContentView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_bind, null);
        TextView tvAgain = (TextView) view.findViewById(R.id.tv_again);
        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final View popupWindow = view.findViewById(R.id.popup_window);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                popupWindow.getGlobalVisibleRect(rect);
                // A touch outside the popup_window rectangle dismisses the popup.
                if (!rect.contains(x, y)) {
                    dismiss();
                }
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        // Consumes the back key so it does not pass on after closing the popup.
                        return true;
                    default:
                        return false;
                }
            }
        });
        return view;
    }

    public static void show(Context context) {
        // A second show while one popup is visible is ignored and does not replace the view.
        if(isShowing) return;
        appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        popupView = createContentView(context);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // No FLAG_NOT_FOCUSABLE is set, so the window can take focus and key events such as back
        // can reach the view's key listener.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        windowManager.addView(popupView, layoutParams);//显示前台窗口
        // Set only after addView returns, so if addView throws, isShowing stays false.
        isShowing = true;
    }
}
