/*
 * Serializable row model shared by help entries and feedback entries. A non-null data field marks
 * a feedback row, while help rows use title, help_id and itemType.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import com.landelia.doulan.module.message.fragment.feedback.FeedBackFragmentData;

import java.io.Serializable;

public class HelpFeedBackData implements Serializable{
    public String content;
    public String hot;
    public String title;
    public String orderby;
    public String id;
    public String type;
    public FeedBackFragmentData data;
    public String strdate;
    public String help_id;
    public String itemType;


}
