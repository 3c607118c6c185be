/*
 * Holds the one-to-one switch state and price, posted on EventBus after each request.
 */
package com.landelia.doulan.module.setting.switchhelper;

import java.io.Serializable;

public class OneToOneData implements Serializable {
    public boolean isOn;
    public String price;
}
