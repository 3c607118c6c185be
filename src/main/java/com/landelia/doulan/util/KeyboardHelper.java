/*
 * Wraps SoftKeyBoardWatcher so callers get show and hide events through KeyboardListener, whose
 * two methods both do nothing by default. The watcher gives a height only when the keyboard shows,
 * so the helper keeps that height and passes it to keyBoardHide as well. All four static factories
 * build a helper and attach the listener in one step.
 */
package com.landelia.doulan.util;

import android.app.Activity;

/**
 * Tells a listener when the soft keyboard of an activity opens or closes, with its height.
 */
public class KeyboardHelper {

    public interface KeyboardListener {
        default void keyBoardShow(int height) {
        }

        default void keyBoardHide(int height) {
        }
    }

    private final SoftKeyBoardWatcher watcher;
    /**
     * The last height from a show event; it is 0 until the keyboard has shown once.
     */
    private int height;

    public KeyboardHelper(Activity activity) {
        watcher = new SoftKeyBoardWatcher(activity);
    }

    public void setKeyboardListener(final KeyboardListener listener) {
        watcher.setListener(new SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardShow(int keyboardHeight) {
                height = keyboardHeight;
                listener.keyBoardShow(keyboardHeight);
            }

            @Override
            public void onSoftKeyBoardHide() {
                // The hide event carries no height, so the last shown one is reported.
                listener.keyBoardHide(height);
            }
        });
    }

    public void release() {
        watcher.release();
    }

    public static KeyboardHelper setListener(Activity activity, KeyboardListener listener) {
        KeyboardHelper helper = new KeyboardHelper(activity);
        helper.setKeyboardListener(listener);
        return helper;
    }

    /**
     * setKeyboardListener, addKeyboardListener and observe all just call setListener.
     */
    public static KeyboardHelper setKeyboardListener(Activity activity, KeyboardListener listener) {
        return setListener(activity, listener);
    }

    public static KeyboardHelper addKeyboardListener(Activity activity, KeyboardListener listener) {
        return setListener(activity, listener);
    }

    public static KeyboardHelper observe(Activity activity, KeyboardListener listener) {
        return setListener(activity, listener);
    }
}
