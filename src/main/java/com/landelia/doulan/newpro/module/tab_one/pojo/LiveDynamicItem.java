/*
 * Serializable record for one feed entry that mixes user, live-show and post data. It holds ids
 * and counts as Strings, separate image and thumbnail lists, a comment list and a video address.
 * Most fields start null, while is_show, is_video and zan start at 0.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveDynamicItem implements Serializable {
    public String id;
    public String userid;
    public String username;
    public String avatar;
    public String pwd;
    public String nickname;
    public String gender;
    public String showcover;
    public String viewernum;
    public String showtitle;
    public String cateid;
    public String endtime;
    public String starttime;
    public String addtime;
    public String number;
    public String totalpoint;
    public String isphone;
    public String haoma;
    public String level;
    public String title;
    public int is_show;
    public String upload_cover;         //主播上传封面
    public String regtime;
    public String video_address;//视频地址
    public int is_video;
    public String isvideo;
    public String commentcount;
    public String zancount;
    public String clickcount;
    public String point;
    public String accountfrom;
    public String status;
    public String orderby;
    public String only_friend;
    /**
     * The thumbnail and full image lists are kept apart, and either may be null.
     */
    public ArrayList<String> imgs_thumb;
    public String path;
    public ArrayList<String> imgs;
    public String roomnumber;
    public String usernumber;
    public ArrayList<DynamicCommentItem> comments;
    public String photoid;
    public String view_num;
    public String content_type;
    /**
     * Follow flag held as a String, "0" unless set.
     */
    public String is_follow = "0";
    public String current;
    public int zan;
    public String showercateid;
    /**
     * Defaults to -1 when not assigned.
     */
    public int type = -1;
}
