/*
 * Turns Android sensor callbacks into engine sensor events. Accelerometer samples arrive at the
 * outer listener, have x and y remapped for the screen orientation and the display rotation, and
 * go with their timestamp to XEGlobalEventDispater. Gyroscope and rotation-vector events go to the
 * inner QuaternionSensorEventListener, which feeds the static orientation provider and dispatches
 * the quaternion it yields. The constructor looks up the sensors, the enable and interval methods
 * register listeners, disable unregisters both listeners, and release drops every reference.
 */
package com.dorviria.xeengine.sensor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.dorviria.xeengine.xnative.XEGlobalEventDispater;

public final class XEAccelerometer implements SensorEventListener {
    private static final String TAG = "jni_xeengine";
    /**
     * Passed where registerListener takes a sampling period; the values 0 to 3 are read as the
     * SensorManager delay constants, and 2 is SENSOR_DELAY_UI.
     */
    private static final int SENSOR_DELAY_DEFAULT = 2;

    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor sensorGrav;
    private Sensor sensorRoat;
    /**
     * Static, so every instance shares it: a new constructor call replaces it, and release on any
     * instance nulls it, which makes the quaternion listener skip every event.
     */
    private static ImprovedOrientationSensorProvider provider;
    private int mNaturalOrientation;
    private QuaternionSensorEventListener sensorEventListener;

    public XEAccelerometer(Context context) {
        mContext = context.getApplicationContext();
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            provider = new ImprovedOrientationSensorProvider(mSensorManager);
            sensorGrav = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            sensorRoat = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            // Read only once, at construction, as a Surface.ROTATION_* value; onSensorChanged
            // swaps axes whenever this was not ROTATION_0.
            mNaturalOrientation = display.getOrientation();
        }
    }

    public void disable() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            if (sensorEventListener != null) {
                mSensorManager.unregisterListener(sensorEventListener, sensorGrav);
                mSensorManager.unregisterListener(sensorEventListener, sensorRoat);
                sensorEventListener = null;
            }
        }
    }

    public void enableAccelerometer(boolean enabled) {
        if (enabled) {
            if (mSensorManager != null) {
                mSensorManager.registerListener(this, mAccelerometer, SENSOR_DELAY_DEFAULT);
            }
        } else {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(this, mAccelerometer);
            }
        }
    }

    public void enableCompass(boolean enabled) {
        if (enabled) {
            // One listener is kept for both sensors, so they feed the same provider, and a
            // repeated enable does not create a second listener that disable could not reach.
            if (sensorEventListener == null)
                sensorEventListener = new QuaternionSensorEventListener();
            // Only non-null when mSensorManager was available in the constructor, so the manager
            // is not checked again here.
            if (sensorGrav != null) {
                mSensorManager.registerListener(sensorEventListener, sensorGrav, SENSOR_DELAY_DEFAULT);
            }
            if (sensorRoat != null) {
                mSensorManager.registerListener(sensorEventListener, sensorRoat, SENSOR_DELAY_DEFAULT);
            }
        } else {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(sensorEventListener, sensorGrav);
                mSensorManager.unregisterListener(sensorEventListener, sensorRoat);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            int conf = mContext.getResources().getConfiguration().orientation;
            // When the display was not at ROTATION_0 at construction, x and y are swapped.
            // Landscape maps (x, y) to (-y, x), so (1, 2) becomes (-2, 1); portrait maps it to (y,
            // -x), so (1, 2) becomes (2, -1).
            if (conf == Configuration.ORIENTATION_LANDSCAPE && mNaturalOrientation != Surface.ROTATION_0) {
                float temp = -y;
                y = x;
                x = temp;
            } else if (conf == Configuration.ORIENTATION_PORTRAIT && mNaturalOrientation != Surface.ROTATION_0) {
                float temp = y;
                y = -x;
                x = temp;
            }
            // The rotation is read on every sample, so it follows the display as it turns, unlike
            // mNaturalOrientation.
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int rotation = 0;
            if (windowManager != null) {
                rotation = windowManager.getDefaultDisplay().getRotation();
            }
            // Values 2 and 3 are Surface.ROTATION_180 and ROTATION_270; both x and y are negated,
            // so (3, -1) becomes (-3, 1), and z is never changed.
            if (rotation == 2 || rotation == 3) {
                x = -x;
                y = -y;
            }
            XEGlobalEventDispater.dispatchSensorEvent(x, y, z, event.timestamp);
        }
    }

    /**
     * Only references are cleared and no listener is unregistered here, so disable must run first
     * to stop callbacks. Afterwards the enable methods register nothing, because the manager and
     * the sensors are null.
     */
    public void release() {
        mContext = null;
        mSensorManager = null;
        mAccelerometer = null;
        sensorGrav = null;
        sensorRoat = null;
        provider = null;
        sensorEventListener = null;
    }

    public void setAccelerometerInterval(float interval) {
        // The interval is in seconds and becomes the microsecond delay. For example, 0.02 gives
        // 20000. The listener is unregistered first so the new rate replaces the old one.
        mSensorManager.unregisterListener(this, mAccelerometer);
        mSensorManager.registerListener(this, mAccelerometer, (int) (interval * 1000000));
    }

    public void setCompassInterval(float interval) {
    }

    private static native void nativeOnSensorChanged(float x, float y, float z, long timeStamp);

    public class QuaternionSensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Each event from either sensor updates the provider before it is read. The quaternion
            // goes out as w, x, y and the negated z.
            if (provider != null) {
                provider.onSensorChanged(event);
                Quaternion q = new Quaternion();
                provider.getQuaternion(q);
                XEGlobalEventDispater.dispatchSensorEvent(
                        q.getW(),
                        q.getX(),
                        q.getY(),
                        -q.getZ()
                );
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


}
