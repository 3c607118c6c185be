package com.landelia.doulan.module.room.dialog.tag;

/**
 * Told which show tag was picked in the {@link TagDialog}.
 */
public interface TagListener extends TagSelectListener {
}
