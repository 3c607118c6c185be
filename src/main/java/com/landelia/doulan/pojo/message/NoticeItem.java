/*
 * Notice entry whose type string marks follow, comment or like, with the acting user in one of
 * three User fields.
 */
package com.landelia.doulan.pojo.message;

import com.landelia.doulan.pojo.dynamic.DynamicItem;
import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

/*
 * 通知消息数据
 */
public class NoticeItem implements Serializable {

    public String id;// 消息id
    public String type;// 消息type，'1'：有人关注你了；'2'：评论了你的动态；3、有人点赞了你的动态
    public String comment_content;
    public DynamicItem post; // 动态信息
    public User follow_user;
    public User like_user;
    public User comment_user;
    public String created_at;
    public String message;

    /**
     * Checks follow_user, then comment_user, then like_user, and returns the first non-null one;
     * returns null when none is set.
     */
    public User getUser() {
        if (follow_user != null)
            return follow_user;
        if (comment_user != null)
            return comment_user;
        if (like_user != null)
            return like_user;

        return null;
    }

    /**
     * A null or unknown type makes all three checks false.
     */
    public   boolean  isFollow(){
      return   "1".equals(type);
    }

    public  boolean isComment(){
        return  "2".equals(type);
    }

    public  boolean  isDianZan(){
        return  "3".equals(type);
    }

}
