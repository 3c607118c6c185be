/*
 * Holds one comment on a dynamic post as parsed from the server, with every field as a String,
 * including flags such as is_zan.
 */
package com.landelia.doulan.newpro.module.dynamic.pojo;

import java.io.Serializable;

/**
 * 动态评论
 */
public class DynamicCommentItem implements Serializable {



    /** 评论id **/
    public String photocommentid;
    /** 评论时间 **/
    public String addtime;
    /** 评论用户id **/
    public String userid;
    /** 评论用户昵称 **/
    public String nickname;
    /** 评论用户头像 **/
    public String avatar;
    /** 评论用户等级 **/
    public String level;
    /** 评论用户性别 **/
    public String gender;
    /** 评论动态的id **/
    public String photoid;
    /** 评论内容 **/
    public String content;
    /** 回复的id **/
    public String tocommentid;
    /** 状态 **/
    public String status;

    /**
     * photoid links a comment to DynamicItem.photoid, and DynamicItem.comments holds lists of
     * these.
     */
    public String current;
    public String totalpoint;
    public String totalcost;
    public String is_zan;
}
