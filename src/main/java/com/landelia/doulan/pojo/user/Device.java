/*
 * Serializable record of a device name and its last_active value.
 */
package com.landelia.doulan.pojo.user;

import java.io.Serializable;

public class Device implements Serializable
{
    public String device;

    public String last_active;
}
