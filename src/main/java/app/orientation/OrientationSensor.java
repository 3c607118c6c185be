/*
 * Turns accelerometer readings into a rotation angle from 0 to 359 degrees and delivers it to a
 * listener through a Handler. A lazily created shared instance owns the sensor objects. The sensor
 * callback computes the angle and posts it, and the handler passes it to the listener, which must
 * be an OrientationTracker. release unregisters and clears everything, including the shared
 * instance.
 */
package app.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

public class OrientationSensor {
    public volatile static OrientationSensor instance = null;

    public SensorEventListener sensorListener;
    public OrientationListener listener;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public OrientationHandler handler;
    public boolean registered = false;
    /**
     * Returns early when there is no sensor service or no accelerometer, leaving handler and
     * sensorListener null.
     */
    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return;
        }

        // A Handler built without a Looper argument binds to the constructing thread's Looper, so
        // listener calls run on that thread.
        handler = new OrientationHandler();
        sensorListener = new AccelerometerListener();
    }

    public static OrientationSensor getInstance(Context context) {
        // Double-checked locking on the volatile field; the context passed by the first caller is
        // the one used.
        if (instance == null) {
            synchronized (OrientationSensor.class) {
                if (instance == null) {
                    instance = new OrientationSensor(context);
                }
            }
        }
        return instance;
    }

    public synchronized void release() {
        unregister();

        sensorManager = null;
        sensorListener = null;
        accelerometer = null;
        handler = null;
        listener = null;

        instance = null;
    }

    public void unregister() {
        if (accelerometer != null && sensorManager != null) {
            registered = false;
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public class OrientationHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (message.what != 17) {
                return;
            }

            // The listener must be an OrientationTracker, or this cast throws.
            if (listener != null) {
                ((OrientationTracker) listener).onAngleChanged(message.arg1);
            }
        }
    }

    public class AccelerometerListener
            implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            int angle;
            float[] values = event.values;
            float x = -values[0];
            float y = -values[1];
            float z = -values[2];
            float magnitude = x * x + y * y;
            // 手机没有平放
            if (magnitude * 4 >= z * z) {
                // Example: values (0, 9.8, 0) give atan2(9.8, 0) = 90 degrees and angle 0; values
                // (9.8, 0, 0) give 180 degrees, angle -90, normalized to 270. The constant
                // converts radians to degrees.
                angle = 90 - (int) Math.round(Math.atan2(-y, x) * 57.29577951308232);
                while (angle >= 360) {
                    angle -= 360;
                }
                while (angle < 0) {
                    angle += 360;
                }
            } else {
                angle = 0;
            }
            // Copied to a local because release can null the field between the check and the post.
            Handler h = handler;
            if (h != null) {
                h.obtainMessage(17, angle, 0).sendToTarget();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public interface OrientationListener {

    }

}
