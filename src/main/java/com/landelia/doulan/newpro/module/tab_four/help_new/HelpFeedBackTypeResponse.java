/*
 * Reply of the help-list endpoint; Gson fills the package-private data list with help entries.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class HelpFeedBackTypeResponse extends ResponseResult {
    ArrayList<HelpFeedBackData> data;
}
