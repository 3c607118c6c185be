/*
 * Wraps an AMapLocationClient set up for a single high-accuracy fix that includes address details.
 * startLocation asks the client for a fix. The listener then copies a successful result into the
 * static lastResult and into the persisted LocationCache, or marks it failed. Either way it posts
 * lastResult on EventBus and stops the client. getInstance lazily creates one shared manager from
 * the first context it receives, and postStatus posts an empty LocationStatus event.
 */
package com.landelia.doulan.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.landelia.commonbase.cache.location.LocationCache;
import com.landelia.doulan.application.App;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 高德定位管理
 */

public class LocationManager2 {

    private static LocationManager2 instance;

    /**
     * Shared by every manager. The listener creates it on its first callback and mutates it in
     * place after that, so subscribers receive the same object each time. A failure only clears
     * isSuccess, so place and coordinate fields from an earlier success stay set.
     */
    public static LocationResult lastResult;

    /**
     * If the client constructor throws, client stays null and only the option object is built.
     */
    public LocationManager2(Context context) {
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        clientOption.setNeedAddress(true); //设置是否返回地址信息（默认返回地址信息）
        // The listener also calls stopLocation after every callback, so each startLocation is
        // expected to end in one delivered result.
        clientOption.setOnceLocation(true); //设置是否只定位一次,默认为false
        clientOption.setWifiActiveScan(true); //设置是否强制刷新WIFI，默认为强制刷新
        clientOption.setMockEnable(false); //设置是否允许模拟位置,默认为false，不允许模拟位置
        clientOption.setInterval(2000);//设置定位间隔,单位毫秒,默认为2000ms
        //设置定位参数和监听
        if (client != null) {
            client.setLocationOption(clientOption);
            client.setLocationListener(listener);
        }
    }

    /**
     * Later calls return the existing manager and ignore the context they pass.
     */
    public static LocationManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager2(context);
        }
        return instance;
    }

    public static void postStatus() {
        EventBus.getDefault().post(new LocationStatus());
    }

    private AMapLocationClient client;
    private AMapLocationClientOption clientOption;
    /**
     * Field initializers run before the constructor body, so listener is already set when the
     * constructor registers it, even though it is declared below the constructor.
     */
    private AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Created here so that a failure on the very first callback still has an object to
            // flag and post.
            if (lastResult == null) {
                lastResult = new LocationResult();
            }
            if (aMapLocation != null) {
                // An error code of 0 means success. Only then are lastResult's fields and the
                // cache overwritten.
                if (aMapLocation.getErrorCode() == 0) {
                    lastResult.cityCode = aMapLocation.getCityCode();
                    lastResult.cityName = aMapLocation.getCity();
                    lastResult.province = aMapLocation.getProvince();
                    lastResult.area = aMapLocation.getDistrict();
                    lastResult.lat = String.valueOf(aMapLocation.getLatitude());
                    lastResult.lng = String.valueOf(aMapLocation.getLongitude());
                    lastResult.isSuccess = true;

                    // Writes the same six values into LocationCache and saves it, so they outlast
                    // lastResult, which lives only in this static field.
                    LocationCache cache = LocationCache.getCache(App.getInstance());
                    {
                        cache.lat = lastResult.lat;
                        cache.lng = lastResult.lng;
                        cache.cityCode = lastResult.cityCode;
                        cache.cityName = lastResult.cityName;
                        cache.province = lastResult.province;
                        cache.area = lastResult.area;
                    }
                    LocationCache.saveCache(App.getInstance(), cache);
                } else {
                    Logger.e(aMapLocation.getAdCode()+"6666666"+aMapLocation.getErrorInfo());
                    lastResult.isSuccess = false;
                }
            } else {
                lastResult.isSuccess = false;
            }
            // Posted on every callback, success or failure, so subscribers must read isSuccess to
            // tell the cases apart.
            EventBus.getDefault().post(lastResult);
            // Stops the client after each delivery, so a new fix needs another startLocation call.
            stopLocation();
        }
    };


    /**
     * Unregisters the listener before destroying the client. getInstance keeps returning this same
     * manager afterwards, because instance is not cleared.
     */
    public void destroy() {
        client.unRegisterLocationListener(listener);
        client.onDestroy();
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }
}
