/*
 * Reply of the hot-help endpoint; its data object holds the hot question list and the category
 * list side by side.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class HelpFeedBackHotResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public List<HelpFeedBackData> hot;
        public List<HelpFeedBackTagData> cate;
    }
}
