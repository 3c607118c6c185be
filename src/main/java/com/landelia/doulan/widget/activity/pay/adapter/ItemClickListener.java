/*
 * Empty callback for a selected pay item; it does nothing unless a subclass overrides
 * onItemSelected.
 */
package com.landelia.doulan.widget.activity.pay.adapter;

import com.landelia.doulan.pojo.dynamic.VideoTopPayItem;

public class ItemClickListener {
    public void onItemSelected(VideoTopPayItem videoTopPayItem) {

    }
}
