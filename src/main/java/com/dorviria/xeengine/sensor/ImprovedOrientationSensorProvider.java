/*
 * Keeps the latest rotation as a quaternion, updated from rotation vector events and copied out on
 * request; both methods lock the instance, so a reader never sees a half-written q.
 */
package com.dorviria.xeengine.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * The device orientation, taken from the rotation vector sensor's events.
 */
public class ImprovedOrientationSensorProvider {
    /**
     * Starts as the identity rotation in w, x, y, z order until the first rotation vector event
     * arrives.
     */
    private final float[] q = {1f, 0f, 0f, 0f};

    public ImprovedOrientationSensorProvider(SensorManager sensorManager) {
    }

    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getQuaternionFromVector(q, event.values);
        }
    }

    public synchronized void getQuaternion(Quaternion out) {
        out.set(q[0], q[1], q[2], q[3]);
    }
}
