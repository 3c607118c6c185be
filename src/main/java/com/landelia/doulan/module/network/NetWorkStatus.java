/*
 * Holds two flags, one for a usable Wi-Fi link and one for usable mobile data.
 */
package com.landelia.doulan.module.network;

import java.io.Serializable;

public class NetWorkStatus implements Serializable{
    public boolean isWifiValied = false;
    public boolean is4GValied = false;
}
