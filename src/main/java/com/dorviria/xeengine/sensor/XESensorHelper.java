package com.dorviria.xeengine.sensor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dorviria.xeengine.XE3DEngine;

/**
 * Static entry point that holds a single lazily created XEAccelerometer, plus device and network
 * queries read through XE3DEngine.context().
 */
public final class XESensorHelper {
    /**
     * No active network connection.
     */
    public static final int NETWORK_TYPE_UNCONNECTED = 0;
    /**
     * Cellular (mobile) network.
     */
    public static final int NETWORK_TYPE_CALLULAR = 1;
    /**
     * Wi-Fi network.
     */
    public static final int NETWORK_TYPE_WIFI = 2;

    private static XEAccelerometer sAccelerometer = null;
    /**
     * Remembered across onPause so that onResume can restore the previous state.
     */
    private static boolean sAccelerometerEnabled = false;
    private static boolean sCompassEnabled = false;

    /**
     * Initialize the application context to tell xeengine who it is..
     *
     * @param context applicationContext
     */
    @Deprecated
    public static void init(final Context context) {
        XE3DEngine.setApplicationContext(context);
    }

    /**
     * Disables the accelerometer instance and drops it.
     */
    public static void Release() {
        // Sensors that are still registered are disabled here. The next getAccelerometer
        // call builds a new instance.
        if (sAccelerometer != null) {
            sAccelerometer.disable();
        }
        sAccelerometer = null;
    }

    /**
     * Enable the accelerometer
     */
    public static void enableAccelerometer(final boolean enable) {
        sAccelerometerEnabled = enable;
        // Throws NullPointerException if XE3DEngine has no context yet.
        getAccelerometer().enableAccelerometer(enable);
    }

    /**
     * Enable the compass sensor
     */
    public static void enebaleCompassEnabled(final boolean enable) {
        sCompassEnabled = enable;
        getAccelerometer().enableCompass(enable);
    }

    /**
     * return sAccelerometer Object.
     *
     * @return sAccelerometer
     */
    private static XEAccelerometer getAccelerometer() {
        if (sAccelerometer == null) {
            // All sensor calls depend on XE3DEngine having its context set first, for example
            // through init.
            if (XE3DEngine.context() == null) {
                throw new NullPointerException("The Context is null");
            } else {
                sAccelerometer = new XEAccelerometer(XE3DEngine.context());
            }
        }
        return sAccelerometer;
    }

    /**
     * Return user's app name
     */
    public static String getAppName() {
        try {
            Context context = XE3DEngine.context();
            PackageManager pkgManager = context.getPackageManager();
            // If the app has no label resource, labelRes is 0 and getString throws. The catch then
            // returns null, as it does for any other failure.
            int labelRes = pkgManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get the available cores of running device.
     */
    public static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Returns the type of the active network connection.
     */
    public static int getConnectedType() {
        if (XE3DEngine.context() != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    XE3DEngine.context().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null)
                return NETWORK_TYPE_UNCONNECTED;

            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo == null)
                return NETWORK_TYPE_UNCONNECTED;

            if (!mNetworkInfo.isConnected())
                return NETWORK_TYPE_UNCONNECTED;

            // Only mobile and Wi-Fi networks are reported. Ethernet, VPN and other types count as
            // unconnected.
            if (mNetworkInfo.isAvailable()) {
                switch (mNetworkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        return NETWORK_TYPE_CALLULAR;
                    case ConnectivityManager.TYPE_WIFI:
                        return NETWORK_TYPE_WIFI;
                    default:
                        return NETWORK_TYPE_UNCONNECTED;
                }
            } else {
                return NETWORK_TYPE_UNCONNECTED;
            }
        }
        return NETWORK_TYPE_UNCONNECTED;
    }

    /**
     * Get the device and software information.
     */
    public static String getDeviceInfo() {
        StringBuilder soInfo = new StringBuilder();
        soInfo.append("[Platform] ").append("Android");
        soInfo.append(" [BRAND] ").append(Build.BRAND);
        soInfo.append(" [Model] ").append(Build.MODEL);
        soInfo.append(" [System Version] ").append(Build.VERSION.SDK_INT);
        return soInfo.toString();
    }

    /**
     * Get device's model info: the manufacturer and the model divided by "$$".
     */
    public static String getDeviceModel() {
        // For example, a manufacturer of "Acme" with model "X1" gives "Acme$$X1".
        return Build.MANUFACTURER + "$$" + Build.MODEL;
    }

    /**
     * Get device system version as the SDK API level.
     */
    public static String getDeviceSystemVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Get application's package name.
     *
     * @return the package name.
     */
    public static String getPackageName() {
        // Throws NullPointerException when the engine context is not set.
        return XE3DEngine.context().getPackageName();
    }

    /**
     * Disables all sensors; call when the activity is paused.
     */
    public static void onPause() {
        // This does not clear the enabled flags, so the following onResume re-registers the same
        // sensors.
        getAccelerometer().disable();
    }

    /**
     * Re-enables the sensors that were enabled; call when the activity is resumed.
     */
    public static void onResume() {
        getAccelerometer()
                .enableAccelerometer(sAccelerometerEnabled);
        // Calling this with the compass never enabled passes a null listener to
        // unregisterListener.
        getAccelerometer().enableCompass(sCompassEnabled);
    }

    /**
     * release the sAccelerometer
     */
    public static void release() {
        // Creates an instance just to release it if none exists yet. The instance is then released
        // and the field cleared, which also clears the provider shared by all instances.
        getAccelerometer().release();
        sAccelerometer = null;
    }

    /**
     * setting the sAccelerometer interval.
     */
    public static void setAccelerometerInterval(final float interval) {
        getAccelerometer().setAccelerometerInterval(interval);
    }

    /**
     * setting the Compass interval.
     */
    public static void setCompassInterval(final float interval) {
        getAccelerometer().setCompassInterval(interval);
    }
}
