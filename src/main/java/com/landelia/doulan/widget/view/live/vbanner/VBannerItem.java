/*
 * One banner page holding up to two messages, each a sender and its text.
 */
package com.landelia.doulan.widget.view.live.vbanner;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class VBannerItem implements Serializable {
    public User user1;
    public User user2;
    public String content1;
    public String content2;
}
