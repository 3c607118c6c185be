package com.landelia.doulan.pojo.contacts;

import com.landelia.doulan.pojo.user.YingXiang;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contact or suggested user; flags are "1"/"0" strings.
 */
public class ContactsItem implements Serializable {
    //  userid 用户id

    public String userid;
    //         usernumber 用户号码

    public String usernumber;
    //       nickname 用户昵称

    public String nickname;
    //  avatar 头像

    public String avatar;
    //    is_fav 是否关注
    public String is_fav;

    /**
     * Only the exact string "1" counts as followed; null or other values do not.
     */
    public boolean isFollow() {
        return "1".equals(is_fav);
    }

    // summary 签名
    public String summary;
    // gender 性别
    public String gender;
    // localname 通讯录姓名

    public String localname;
    // mobile 通讯录手机号
    public String mobile;
    // fav_from 1为微信 2为通讯录 0为推荐

    public String fav_from;
    // rank_id 用户星级
    public String rank_id;

    public ArrayList<YingXiang> yinxiang;
}
