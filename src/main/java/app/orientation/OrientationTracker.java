/*
 * Maps incoming angles to three states: 0 with target 0, 1 with target 90, and 2 with target -90.
 * The thresholds overlap so small wobbles near a boundary do not flip the state. Input within 1000
 * ms of the previous switch is ignored. On a switch it sets the target on this object, which must
 * be a RotationAngle, or calls reset when returning to state 0.
 */
package app.orientation;

import androidx.annotation.IntRange;

public abstract class OrientationTracker implements OrientationSensor.OrientationListener {
    public int state = 0;
    /**
     * Starts at 0, so the first call is never suppressed.
     */
    public long lastChangeTime = 0;

    public OrientationTracker() {
    }

    public void onAngleChanged(@IntRange(from = 0, to = 359) int angle) {
        // 防止抖动，上次角度切换后1s内保持不变
        if (System.currentTimeMillis() - lastChangeTime <= 1000) {
            return;
        }
        switch (state) {
            case 0: {
                // From state 0, angles 181 to 290 go to state 1 and 70 to 179 go to state 2; 0 to
                // 69, 180, and 291 to 359 stay.
                if (angle > 290 || angle <= 180) {
                    if (angle < 70 || angle >= 180) {
                        // 保持0度
                    } else {
                        state = 2;
                        lastChangeTime = System.currentTimeMillis();
                        ((RotationAngle) this).targetAngle = -90.0f;
                        ((RotationAngle) this).updateDisplayAngle();
                    }
                } else {
                    state = 1;
                    lastChangeTime = System.currentTimeMillis();
                    ((RotationAngle) this).targetAngle = 90.0f;
                    ((RotationAngle) this).updateDisplayAngle();
                }
                break;
            }
            case 1: {
                // State 1 returns to 0 only above 290 and moves to 2 at 110 or below, so 111 to
                // 290 stay; for example, 200 keeps the target at 90.
                if (angle > 290) {
                    state = 0;
                    lastChangeTime = System.currentTimeMillis();
                    reset();
                } else if (angle <= 110) {
                    state = 2;
                    lastChangeTime = System.currentTimeMillis();
                    ((RotationAngle) this).targetAngle = -90.0f;
                    ((RotationAngle) this).updateDisplayAngle();
                } else {
                    // 保持90度
                }
                break;
            }
            case 2: {
                // State 2 goes to 0 below 70 and to 1 at 250 or above; 70 to 249 stay.
                if (angle < 70) {
                    state = 0;
                    lastChangeTime = System.currentTimeMillis();
                    reset();
                } else if (angle >= 250) {
                    state = 1;
                    lastChangeTime = System.currentTimeMillis();
                    ((RotationAngle) this).targetAngle = 90.0f;
                    ((RotationAngle) this).updateDisplayAngle();
                } else {
                    // 保持-90度
                }
                break;
            }
            default:
                break;
        }
    }

    public abstract void reset();
}
