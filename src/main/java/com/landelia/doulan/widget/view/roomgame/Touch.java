/*
 * A mutable record of one swipe sample: its position and time, set by the constructor and public
 * for later change.
 */
package com.landelia.doulan.widget.view.roomgame;

/**
 * One recorded touch point of a swipe: its position and when it happened.
 */
public class Touch {
    public float x;
    public float y;
    public long time;

    public Touch(float x, float y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }
}
