/*
 * Event payload for profile notifications. UserDataManager fills only userCache before posting it
 * on EventBus and never sets user.
 */
package com.landelia.doulan.module.user;

import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;

import java.io.Serializable;

/**
 * @描述 : 个人信息通知数据
 */
public class NotifyUserData implements Serializable {
    public UserCache userCache;
    public User user;
}
