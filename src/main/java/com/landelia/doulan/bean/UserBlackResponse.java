/*
 * Carries a block list: user_black holds BlackUser entries, each with avatar, block flag, nickname
 * and id as strings. Unlike most responses here, the list sits in user_black rather than in a data
 * field.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class UserBlackResponse extends ResponseResult
{
    private List<BlackUser> user_black;

    public List<BlackUser> getUser_black()
    {
        return user_black;
    }

    public void setUser_black(List<BlackUser> user_black)
    {
        this.user_black = user_black;
    }

    /**
     * Not static, so each BlackUser needs an enclosing UserBlackResponse instance to be created.
     */
    public class BlackUser
    {
        private String avatar;
        /**
         * The block flag is a string, so callers compare its text, not a boolean.
         */
        private String is_black;
        private String nickname;
        private String userid;
        public String getAvatar()
        {
            return avatar;
        }
        public String getIs_black()
        {
            return is_black;
        }
        public String getNickname()
        {
            return nickname;
        }
        public String getUserid()
        {
            return userid;
        }
        public void setAvatar(String avatar)
        {
            this.avatar = avatar;
        }
        public void setIs_black(String is_black)
        {
            this.is_black = is_black;
        }
        public void setNickname(String nickname)
        {
            this.nickname = nickname;
        }
        public void setUserid(String userid)
        {
            this.userid = userid;
        }
    }
}
