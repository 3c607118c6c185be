/*
 * Serializable binding record with a type, a force value, and an external name and uid.
 */
package com.landelia.doulan.pojo.user;

import java.io.Serializable;

public class Oauths implements Serializable
{
    public String type;

    public String force;

    public String external_name;

    public String external_uid;
}
