/*
 * Response whose data carries two strings, the amount sent and the amount received, for a user's
 * detail screen.
 */
package com.landelia.doulan.newpro.module.tab_four.user.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class UserDetailGiveHarvestResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        /**
         * 送出去的
         */
        public String send;
        /**
         * 收到的
         */
        public String receive;
    }
}
