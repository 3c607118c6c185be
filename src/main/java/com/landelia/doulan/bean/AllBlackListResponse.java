/*
 * Response body carrying three lists side by side, bans and kicks of User and data of
 * BlackListItem, each behind plain accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.black.BlackListItem;

import java.util.List;

public class AllBlackListResponse extends ResponseResult {

    private List<User> bans;
    /**
     * Despite the name data, this list holds BlackListItem rows, a different type from the two
     * User lists.
     */
    private List<BlackListItem> data;
    private List<User> kicks;

    public List<User> getBans() {
        return bans;
    }

    public List<BlackListItem> getData() {
        return data;
    }

    public List<User> getKicks() {
        return kicks;
    }

    public void setBans(List<User> bans) {
        this.bans = bans;
    }

    public void setData(List<BlackListItem> data) {
        this.data = data;
    }

    public void setKicks(List<User> kicks) {
        this.kicks = kicks;
    }
}
