/*
 * Serializable comment setting: type holds one of the three TYPE_ constants, and typename holds
 * its display text.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import java.io.Serializable;

public class CommentSettingData implements Serializable {

    public static final int TYPE_ALL = 0;

    public static final int TYPE_FREIND = 1;

    public static final int TYPE_NONE = 2;

    public int type;

    public String typename;

}
