/*
 * Gathers device, app, network and location facts and posts them to the user_device endpoint, once
 * per uploadDeviceInfo call, through the HttpManager instance. Location and signal strength come
 * from asynchronous system listeners that write static fields. uploadDeviceInfo starts both
 * listeners, builds the parameters, then waits one second on a worker thread before it reads
 * signalStrength and posts, so a listener value is included only if it arrived in time. Each
 * parameter sits in its own try block, so a failing probe drops only its own field. As a subclass,
 * it also rewrites the host of certain list URLs in resolveUrl.
 */
package com.landelia.doulan.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.landelia.doulan.config.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executors;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.DeviceUtil;
import lib.util.ScreenUtil;

/**
 * 记录设备信息及位置信息
 */
public class DeviceInfoReporter extends HttpManager {

    /**
     * Last reading stored by the signal listener, and 0 until the first callback. The unit depends
     * on the network: LTE stores a parsed token, CDMA and EVDO store dBm, and every other type
     * stores dBm computed from GSM ASU.
     */
    static int signalStrength;

    public DeviceInfoReporter(Application application) {
        super(application);
    }

    /**
     * Returns "" when the SIM reports no operator, or when mobile data is off or cannot be
     * checked. Otherwise it maps the SIM operator code to "2", "1" or "3" by the three code groups
     * below, and any other code yields "".
     */
    public static String getOperatorType(Context context) {
        if (!hasSimOperator(context)) {
            return "";
        }
        if (!isMobileDataEnabled(context)) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = telephonyManager.getSimOperator();
        if ("46001".equals(simOperator)       // 中国联通
            || "46006".equals(simOperator)
            || "46009".equals(simOperator)) {
            return "2";
        } else if ("46000".equals(simOperator)       // 中国移动
            || "46002".equals(simOperator)
            || "46004".equals(simOperator)
            || "46007".equals(simOperator)) {
            return "1";
        } else if ("46003".equals(simOperator)       // 中国电信
            || "46005".equals(simOperator)
            || "46011".equals(simOperator)) {
            return "3";
        } else {
            return "";
        }
    }


    /**
     * Registers a listener for signal strength changes. Nothing here unregisters it, so every
     * later callback overwrites the static signalStrength.
     */
    public static void listenSignalStrength(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        PhoneStateListener listener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength1) {
                super.onSignalStrengthsChanged(signalStrength1);
                try {
                    String signalInfo = signalStrength1.toString();
                    String[] parts = signalInfo.split(" ");

                    int asu = 0;
                    // The network type is read again at each comparison, not cached.
                    if ((telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)) {
                        // Takes the tenth space-separated token of SignalStrength.toString(). Only
                        // NumberFormatException is caught around this parse.
                        asu = Integer.parseInt(parts[9]);//4G信号
                        signalStrength = asu;
                    } else if ((telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA)
                        || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0)
                        || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A)
                        || (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B)) {
                        int cdmaDbm = signalStrength1.getCdmaDbm();//CDMA电平
                        int evdoDbm = signalStrength1.getEvdoDbm();//EVDO电平
                        // The CDMA level is preferred, EVDO is the fallback, and 0 is stored when
                        // both read 0.
                        if (cdmaDbm != 0) {
                            signalStrength = cdmaDbm;
                        } else {
                            if (evdoDbm != 0) {
                                signalStrength = evdoDbm;
                            } else {
                                signalStrength = 0;
                            }
                        }
                    } else {
                        asu = signalStrength1.getGsmSignalStrength();//2G信号
                        // Converts GSM ASU to dBm. For example, ASU 20 gives 20 * 2 - 113 = -73
                        // dBm.
                        int databm = asu * 2 - 113;//dBm
                        signalStrength = databm;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        };
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Both stay 0.0 until a location is read, and in that case they are sent as "0.0".
     */
    private static double latitude;
    private static double longitude;

    /**
     * Proceeds when either the fine or the coarse location permission is granted, and returns
     * silently when neither is.
     */
    public static void requestLocation(Context context) {
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        ) {
            return;
        }
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the method uses the best last-known fix from any provider and also asks
        // the network provider for a fresh one. With GPS on, it only reads the last GPS fix.
        if (!gpsEnabled) {
            // Define a listener that responds to location updates
            LocationListener locationListener = new LocationListener() {
                public void onLocationChanged(Location location) {
                    // Called when a new location is found by the network location provider.
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // The listener unregisters itself after the first non-null fix, which
                        // makes these updates one-shot.
                        locationManager.removeUpdates(this);
                    }
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };

            // Pick the most accurate last known location among all providers
            List<String> providers = locationManager.getAllProviders();
            Location location = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // Accuracy is a radius in meters, so a smaller value is better. The first non-null
                // fix is taken and then replaced by any fix with a smaller radius.
                if (location == null || l.getAccuracy() < location.getAccuracy()) {
                    location = l;
                }
            }
            // Asks for network updates at most every 1000 ms with no minimum distance. This
            // overload delivers callbacks on the calling thread's Looper, so the caller needs a
            // Looper thread.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            // The last-known fix is stored right away. The listener may overwrite it later, after
            // the upload parameters have already been built.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } else {
            // In the GPS branch no updates are requested. A null last fix leaves the earlier
            // coordinates in place.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    public static final int NETWORK_NONE = -1; // 无网络
    public static final int NETWORK_WIFI = 0; // wifi network
    public static final int NETWORK_2G = 2; // "2G" networks
    public static final int NETWORK_3G = 3; // "3G" networks
    public static final int NETWORK_4G = 4;//"4G" networks
    public static final int NETWORK_UNKNOWN = -2;//未知网络

    /**
     * 获取当前网络类型
     *
     * @return -1：没有网络   0：WIFI网络   2：2G   3：3G   4：4G   -2：未知网络
     */
    public static int getNetworkType2(Context context) {
        // Trace: with no active network the result is -1; with Wi-Fi connected or connecting it is
        // 0; with mobile LTE it is 4; any radio type not listed below gives -2.
        int netType = NETWORK_NONE;

        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return netType;
        }

        // Check for the connection
        NetworkInfo mNI = connectivityManager.getActiveNetworkInfo();


        if (mNI == null || !mNI.isAvailable()) {
            netType = NETWORK_NONE;
        } else {
            NetworkInfo wiFiNI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wiFiNI != null) {
                State wifiState = wiFiNI.getState();
                if (wifiState != null) {
                    // A connecting Wi-Fi link already counts as Wi-Fi.
                    if (wifiState == State.CONNECTED || wifiState == State.CONNECTING) {
                        netType = NETWORK_WIFI;
                    }
                }
            }
            // A negative value here means Wi-Fi was not detected, and only then is the telephony
            // radio type checked.
            if (netType < 0) {
                TelephonyManager mTM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int mNetworkType = mTM.getNetworkType();

                switch (mNetworkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS: // "2G"
                    case TelephonyManager.NETWORK_TYPE_EDGE: // "2.75G"
                    case TelephonyManager.NETWORK_TYPE_CDMA: // CDMA
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // CDMA IS_95A IS_95B
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS: //"3G"
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // EVDO_revision_0
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // EVDO_revision_A
                    case TelephonyManager.NETWORK_TYPE_HSDPA: //NETWORK_TYPE_HSDPA 3.5G2.4Mb/s~14.4Mb/s
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // Improved
                    case TelephonyManager.NETWORK_TYPE_HSPA: //3G 3.5G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP: //3G
                        netType = NETWORK_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE: // "4G"
                        netType = NETWORK_4G;
                        break;
                    default:
                        netType = NETWORK_UNKNOWN;
                        break;
                }
            }
        }
        return netType;
    }

    private static boolean hasSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        // Counts a null or empty operator string as having no SIM operator.
        return !TextUtils.isEmpty(operator);
    }

    public static boolean isMobileDataEnabled(Context context) {
        try {
            // Calls a non-public ConnectivityManager method through reflection. Any Throwable,
            // such as a missing method or a null result failing to unbox, makes the method return
            // false.
            Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            return (Boolean) getMobileDataEnabledMethod.invoke(context.getSystemService(Context.CONNECTIVITY_SERVICE));
        } catch (final Throwable ignored) {
        }
        return false;
    }

    /**
     * Returns "1" if an su binary exists at either of the two system paths, and "0" otherwise or
     * on any exception.
     */
    public static String checkRooted() {

        String rooted = "0";
        try {
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                rooted = "1";
            }

        } catch (Exception e) {
            rooted = "0";
        }
        return rooted;
    }

    public static void uploadDeviceInfo(final Application application, final Context context) {

        try {
            // Location and signal probes are started first, so their listeners have the most time
            // before the values are read.
            requestLocation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            listenSignalStrength(context);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Every field below except lng and lat is added inside its own try block, so one failing
        // probe does not stop the others.
        final ActionParams params = new ActionParams();
        try {
            params.add("device_type", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params.add("device_resolution", ScreenUtil.getScreenWidth(context)+"X"+ScreenUtil.getScreenHeight(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params.add("device_name", Build.BRAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.add("is_jailbreak", checkRooted());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params.add("package_name", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params.add("app_version", DeviceUtil.getVersionName(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.add("app_version_code", DeviceUtil.getVersionCode(context) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.add("app_api_version", "V1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.add("install_from", "100");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads whatever requestLocation has stored so far: a last-known fix, an earlier value, or
        // 0.0.
        params.add("lng", longitude + "");
        params.add("lat", latitude + "");
        try {
            params.add("operator_type", getOperatorType(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params.add("network_type", getNetworkType2(context) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A freshly created cached pool runs the delayed post on a background thread.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits one second so the signal listener registered above can deliver a
                    // reading. An interruption is only logged, and the post still goes ahead.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The only parameter read after the delay, so it picks up the latest listener
                // value.
                params.add("signal", signalStrength + "");
                getInstance(application).post(ApiUrls.apiHost + "v4/mine/user_device", params, new HttpListener() {
                    @Override
                    public void onHttpSuccess(CallMessage message, String json) {
                        super.onHttpSuccess(message, json);
                        try {
                            JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
                            // The call counts as a success only when the "code" field reads "200".
                            // Any other code, a missing field, or unparsable JSON falls through to
                            // handleErrorResponse.
                            if (!jsonObject.get("code").getAsString().equals("200")) {
                                getInstance(application).handleErrorResponse(message, json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getInstance(application).handleErrorResponse(message, json);
                        }
                    }

                    @Override
                    public void onException(CallMessage message, Throwable e) {
                        super.onException(message, e);
                        // Transport failures also go to handleErrorResponse, which receives the
                        // exception message in place of a body.
                        getInstance(application).handleErrorResponse(message, e.getMessage());
                    }
                });
            }
        });
    }

    @Override
    protected String resolveUrl(String url) {
        // Matches only the listed list endpoints by substring.
        boolean change = url.contains("live/list/toutiao?")
            || url.contains("v4/user/tuijian_list")
            || url.contains("live/list/follow?")
            || url.contains("live/list/new?")
            ||
            url.contains("show_list_cate?")
            || url.contains("live/list/onetoone?")
            || url.contains("getuserlist");
        if (change) {
            // String.replace swaps every occurrence. For example, webBaseUrl +
            // "live/list/new?page=1" becomes listHost + "live/list/new?page=1", and URLs not
            // listed above pass through unchanged.
            url = url.replace(ApiUrls.webBaseUrl, ApiUrls.listHost);
        }
        return url;
    }
}
