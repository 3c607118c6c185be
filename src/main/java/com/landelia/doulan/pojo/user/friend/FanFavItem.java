/*
 * One follower or followed-user record in which the other user may arrive in either user or
 * target; getUser picks whichever is filled.
 */
package com.landelia.doulan.pojo.user.friend;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class  FanFavItem implements Serializable {
    // "id"
    public String id;
    // "created_at"
    public String created_at;
    // "updated_at"
    public String updated_at;
    // "user": {}
    public User user;
    // "source"
    public String source;

    public User target;

    /**
     * Prefers user and falls back to target, so it returns null only when both are null.
     */
    public User getUser() {
        return user==null?target:user;
    }
}
