/*
 * Empty serializable type with no fields, so it carries no data.
 */
package com.landelia.doulan.module.room.extra.yingxiang;

import java.io.Serializable;

public class TagListData implements Serializable {
}
