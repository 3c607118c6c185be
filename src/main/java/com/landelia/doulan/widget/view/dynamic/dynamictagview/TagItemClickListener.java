/*
 * Concrete callback with an empty onClickItem, meant to be subclassed and overridden.
 */
package com.landelia.doulan.widget.view.dynamic.dynamictagview;

import com.landelia.doulan.pojo.tag.TagItem;

/**
 * desc: Tag选中监听事件
 */
public class TagItemClickListener {

    public void onClickItem(TagItem item) {

    }
}
