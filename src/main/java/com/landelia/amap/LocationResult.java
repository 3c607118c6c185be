/*
 * Serializable result of a location lookup: coordinates as strings, city code and name, and a
 * success flag.
 */
package com.landelia.amap;

import java.io.Serializable;

public class LocationResult implements Serializable {
    //纬度
    public String lat;
    //经度
    public String lng;
    //城市编号
    public String cityCode;
    //城市
    public String cityName;
    ///是否成功
    public boolean isSuccess;
}
