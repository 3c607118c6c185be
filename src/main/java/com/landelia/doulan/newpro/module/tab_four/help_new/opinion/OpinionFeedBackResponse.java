/*
 * Reply model for the feedback-add call; Gson fills it from the response, with the saved record in
 * data.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.opinion;

import com.landelia.doulan.pojo.ResponseResult;

public class OpinionFeedBackResponse extends ResponseResult {

    public OpinionFeedBackData data;


}
