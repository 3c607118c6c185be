package com.dorviria.xeengine.xnative;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives Android touch events, either with explicit surface dimensions or with the view the
 * event came from.
 */
public interface ITouchEventHandler {
    /**
     * Handles a touch event for a surface of the given size.
     */
    void handleTouchEvent(final MotionEvent event, float width, float height);

    /**
     * Handles a touch event on the given view.
     */
    void handleTouchEvent(final MotionEvent event, View view);
}
