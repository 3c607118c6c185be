/*
 * Serializable event with a dynamic id, like and comment count deltas, and optional like and buy
 * flags.
 */
package com.landelia.doulan.module.dynamic.event;

import java.io.Serializable;

public class NotifyDynamicData implements Serializable {

    public String dynamicId;
    public int like_num;
    public int comment_num;
    public String isbuy;
    public String islike;

}
