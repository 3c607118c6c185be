/*
 * Serializable record for one submitted feedback item, with its number, text, image path list and
 * time as strings; YourFeedBackActivity reads it from an Intent extra.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.opinion;

import java.io.Serializable;

public class OpinionFeedBackData implements Serializable {

    public String num;
    public String content;
    public String img;
    public String time;

}
