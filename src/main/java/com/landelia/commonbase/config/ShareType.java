/*
 * Integer codes 0 through 4 for share targets, kept in one place so each target maps to exactly
 * one number.
 */
package com.landelia.commonbase.config;

import java.io.Serializable;

public class ShareType implements Serializable {
    public final static int TYPE_QQ = 0;
    public final static int TYPE_QZONE = 1;
    public final static int TYPE_WX = 2;
    public final static int TYPE_WXCIR = 3;
    public final static int TYPE_SINA = 4;

}
