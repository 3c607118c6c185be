/*
 * Serializable entry with id, title, image, prompt text, link address, start and end dates, and a
 * receiving User.
 */
package com.landelia.doulan.pojo.lequan_adv;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

/*
 * 乐圈微信公众号
 */
public class LQAdvItem implements Serializable {

    public  String id;
    public  String endtime;// 结束日期
    public  User   receiver;
    public  String starttime;// 开始日期
    public  String title;
    public  String img;
    public  String topmsg;// 提示信息
    public  String url;// 链接地址
}
