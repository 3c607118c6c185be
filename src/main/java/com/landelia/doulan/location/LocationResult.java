/*
 * Serializable holder for one fix: place names and codes, latitude and longitude as strings, and a
 * success flag.
 */
package com.landelia.doulan.location;

import java.io.Serializable;

/**
 * 定位结果
 */

public class LocationResult implements Serializable {
    public String cityCode;
    public String cityName;
    public String province;
    public String area;
    public String lat;
    public String lng;
    public boolean isSuccess;
}
