package com.landelia.doulan.widget.view.live.noimgtagview;

import com.landelia.doulan.pojo.tag.TagItem;

//给外部调用包使用
public class TagItemClickListener {

    //点击item事件
    public void onClickItem(TagItem tagItem) {

    }

}
