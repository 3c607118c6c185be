package com.landelia.doulan.module.message.feedback;

import java.io.Serializable;

/**
 * All fields are kept as strings exactly as the server sends them, including ids and flags; per
 * the sample, current is 0 for unread and 1 for read.
 */
public class FeedBackFragmentData implements Serializable{
    /**
     * userid :
     * id : 10767
     * status : 2
     * more : 已处理
     * current : 1                      // :0未读；1已读
     * title : 意见反馈2C1T
     * back_conte : 感谢您对我们的支持
     * mobile :
     * addtime : 2020-01-14 15:55:27
     * images :
     * read : 1
     */

    public String userid;
    public String id;
    public String status;
    public String more;
    public String current;
    public String title;
    public String back_conte;
    public String mobile;
    public String addtime;
    public String images;
    public String read;



}
