/*
 * Holds one comment in a comment list, with its author as a User. It also converts the creation
 * time from seconds to milliseconds for display.
 */
package com.landelia.doulan.pojo.dynamic;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

/**
 * 评论的item
 */
public class CommentItem implements Serializable {

    public String id;
    public int type;
    public String content;
    public String refer_id;
    public String target_id;
    public String refer_nickname;
    public long created_at;
    public long updated_at;
    public User user;

    /**
     * created_at为秒，转换为毫秒
     */
    public long getCreateTimeMS() {
        try {
            // Scales seconds to milliseconds, so a created_at of 90 becomes 90000.
            return created_at * 1000;
        } catch (Exception e) {
            return 0;
        }
    }
}
