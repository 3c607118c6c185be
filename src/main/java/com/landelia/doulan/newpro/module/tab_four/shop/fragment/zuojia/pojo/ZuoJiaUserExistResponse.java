/*
 * Gson target posted by checkUserExist when the lookup returns code 200, carrying the matched user
 * number, nickname and avatar.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class ZuoJiaUserExistResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public String usernumber;
        public String nickname;
        public String avatar;
    }
}
