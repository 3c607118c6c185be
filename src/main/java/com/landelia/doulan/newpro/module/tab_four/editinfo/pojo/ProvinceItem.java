/*
 * Province entry holding its list of cities, as parsed from the region list. Both levels return
 * their name as picker text, so a two-level options picker can show them directly.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.pojo;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceItem implements Serializable, IPickerViewData {

    public String name;
    public String code;
    public String location_id;

    public ArrayList<City> city;
    @Override
    public String getPickerViewText() {
        return name;
    }

    public class City implements Serializable, IPickerViewData{

        public String name;
        public String code;
        public String location_id;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
