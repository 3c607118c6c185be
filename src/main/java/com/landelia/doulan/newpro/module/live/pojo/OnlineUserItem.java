/*
 * One online user row with identity, level, fans level, points, money and cost strings, also
 * exposed to a multi-type list adapter.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OnlineUserItem implements Serializable, MultiItemEntity {

    public String userid;

    public String nickname;

    public String avatar;

    public String level;

    public String gender;

    public String shower_level;

    public String user_level;

    public String fans_level;

    public String totalpoint;

    public String money;

    public String totalcost;

    /**
     * Always returns 0, so a multi-type adapter places every online user in the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
