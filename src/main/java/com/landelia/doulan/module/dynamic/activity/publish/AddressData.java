/*
 * Serializable location choice: province, city and area strings, with type holding one of the
 * three TYPE_ constants.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import java.io.Serializable;

public class AddressData implements Serializable {

    public static final int TYPE_NO = 0;

    public static final int TYPE_CITY = 1;

    public static final int TYPE_DETAIL = 2;

    public String city;

    public String area;

    public String province;

    public int type;

}
