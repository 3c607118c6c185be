/*
 * Builds a one-entry list response with code "200": a single item of type "normal_change" with a
 * hard-coded name and defaulton "1", created fresh on every call.
 */
package com.landelia.doulan.flavors;

import com.landelia.doulan.pojo.dynamic.top.DynamicTopItem;
import com.landelia.doulan.pojo.dynamic.top.DynamicTopListResponse;

import java.util.ArrayList;

public class DynamicTopFactory {

    public static DynamicTopListResponse buildDynamicTop() {
        DynamicTopListResponse dynamicTopListResponse = new DynamicTopListResponse();
        dynamicTopListResponse.setCode("200");
        ArrayList<DynamicTopItem> dynamicTopItems = new ArrayList<>();

        DynamicTopItem dynamicTopItem3 = new DynamicTopItem();
        dynamicTopItem3.name = "动态";
        dynamicTopItem3.type = "normal_change";
        // The only entry is also the one flagged with defaulton.
        dynamicTopItem3.defaulton = "1";

        dynamicTopItems.add(dynamicTopItem3);

        dynamicTopListResponse.data = dynamicTopItems;

        return dynamicTopListResponse;
    }
}
