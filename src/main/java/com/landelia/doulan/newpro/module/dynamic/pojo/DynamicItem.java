/*
 * Describes one dynamic post with its author, media, counters and comments, as cached by
 * DynamicCache and carried in the feed and publish responses. Most server values arrive as
 * Strings, counts included. The exceptions are is_video, zan and is_show, which are ints.
 */
package com.landelia.doulan.newpro.module.dynamic.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * DynamicCache reads these objects back from JSON with Gson, which matches fields by name, so
 * renaming a field drops its stored value on the next read.
 */
public class DynamicItem implements Serializable {

    /**
     * 动态
     **/
    public String cateid;
    /**
     * 用户id
     **/
    public String userid;
    /**
     * 用户昵称
     **/
    public String nickname;
    /**
     * 用户头像
     **/
    public String avatar;
    /**
     * 用户等级
     **/
    public String level;
    /**
     * 用户性别
     **/
    public String gender;
    /**
     * 动态标题
     **/
    public String title;
    /**
     * 动态id
     **/
    public String photoid;
    /**
     * 动态存储路径(有可能是逗号分割的多个url字符串)
     **/
    public String path;
    /**
     * 动态存放图片地址
     **/
    public ArrayList<String> imgs;
    /**
     * Thumbnail counterpart of imgs; this class does not keep the two lists the same length.
     */
    public ArrayList<String> imgs_thumb;
    /**
     * 动态点赞人
     **/
    public List<String> zans_people;
    /**
     * 动态点击次数
     **/
    public String clickcount;
    /**
     * 动态点赞次数
     **/
    public String zancount;
    /**
     * 动态分享次数
     **/
    public String sharecount;
    /**
     * 动态上传时间
     **/
    public String addtime;
    /**
     * 动态排序(后台显示)
     **/
    public String orderby;
    /**
     * 动态地址
     **/
    public String location;
    /**
     * 是否是视频
     **/
    public String isvideo;
    /**
     * 是否显示(审核状态)
     **/
    public String isshowing;
    /**
     * 动态状态
     **/
    public String status;
    /**
     * 动态用户登录次数
     **/
    public String current;
    /**
     * 用户财富等级
     **/
    public String user_level;
    /**
     * 用户主播等级
     **/
    public String shower_level;
    /**
     * 是否关注过
     **/
    public String is_follow;
    /**
     * 评论集合
     **/
    public ArrayList<DynamicCommentItem> comments;
    public String username;
    /**
     * 是否是视频
     **/
    public int is_video;
    /**
     * 动态类型（0为全部关注用户可见,1为视频,2为立即关注。3为私密,5为个人且仅好友可见）
     **/
    public String content_type;
    /**
     * 评论总数
     **/
    public String commentcount;
    /**
     * 是否点赞
     **/
    public int zan;
    /**
     * 视频封面
     **/
    public String video_address;
    /**
     * sel and isPlay are client-side state rather than server data; sel is set to false
     * explicitly, and isPlay takes Java's default of false.
     */
    public boolean sel = false;
    public boolean isPlay;
    /** 用户号 **/
    public String usernumber;
    /** 位置 **/
    public String position;
    /** 是否显示 1 显示 0 不显示**/
    public int is_show;

    /**动态隐私 0 公开 1 粉丝新**/
    public String only_friend;
}
