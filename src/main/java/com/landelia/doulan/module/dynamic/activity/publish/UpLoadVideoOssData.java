/*
 * Event carrying the stored name from an OSS upload, read by onUpLoadAliOssResult.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import java.io.Serializable;

public class UpLoadVideoOssData implements Serializable {
    public String tempname;
}
