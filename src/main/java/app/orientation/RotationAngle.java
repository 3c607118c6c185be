/*
 * Holds the target rotation chosen by the tracker and derives the display angle from it: a target
 * of 90 gives 270, -90 gives 90, and 0 gives 0.
 */
package app.orientation;

public class RotationAngle extends OrientationTracker {
    public float displayAngle;
    public float targetAngle = 0.0f;

    public RotationAngle() {
        super();
    }

    @Override
    public void reset() {
        targetAngle = 0.0f;
        updateDisplayAngle();
    }

    public void updateDisplayAngle() {
        if (targetAngle != 0.0f) {
            displayAngle = 180 + targetAngle;
        } else {
            displayAngle = 0.0f;
        }
    }
}
