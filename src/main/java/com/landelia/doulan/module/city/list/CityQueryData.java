/*
 * Event with no fields, posted on EventBus by CityDataLoader.postCityQuery.
 */
package com.landelia.doulan.module.city.list;

import java.io.Serializable;

public class CityQueryData implements Serializable{
    public CityQueryData()
    {
    }
}
