/*
 * Event carrying the stored name from an API upload, read by onUpLoadApiResult.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import java.io.Serializable;

public class UpLoadVideoApiData implements Serializable {
    public String tempname;
}
