/*
 * Requests one location fix through a lazily created client and posts a LocationResult on the
 * default EventBus whether the fix succeeds or fails; startLocation, startLocating and
 * requestLocation all just call start.
 */
package com.landelia.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.landelia.doulan.application.App;

import org.greenrobot.eventbus.EventBus;

/**
 * 高德单次定位; the result, good or bad, is posted on EventBus as a LocationResult.
 */
public class LocationHelper {
    /**
     * Created on the first start and reused, so later calls only start locating again with the
     * same options.
     */
    private static AMapLocationClient client;

    public static void start() {
        try {
            if (client == null) {
                client = new AMapLocationClient(App.getInstance());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setNeedAddress(true);
                option.setOnceLocation(true);
                client.setLocationOption(option);
                client.setLocationListener(LocationHelper::onLocation);
            }
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while setting up or starting still posts a failed result, so
            // subscribers hear of the failure.
            onLocation(null);
        }
    }

    public static void startLocation() {
        start();
    }

    public static void startLocating() {
        start();
    }

    public static void requestLocation() {
        start();
    }

    private static void onLocation(AMapLocation location) {
        LocationResult result = new LocationResult();
        // Only error code 0 fills the coordinates, city and isSuccess; otherwise the posted result
        // keeps its unset fields.
        if (location != null && location.getErrorCode() == 0) {
            result.lat = String.valueOf(location.getLatitude());
            result.lng = String.valueOf(location.getLongitude());
            result.cityCode = location.getCityCode();
            result.cityName = location.getCity();
            result.isSuccess = true;
        }
        EventBus.getDefault().post(result);
        if (client != null) {
            // Stopping after each result leaves the client idle until the next start.
            client.stopLocation();
        }
    }
}
