/*
 * Empty event type; posting it tells the activity to build the tag views.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget.hobby;

import java.io.Serializable;

public class TagListData implements Serializable {
}
