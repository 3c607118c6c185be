/*
 * Carries whether an Alipay account is bound and, when it is, that account's avatar, nickname and
 * user id.
 */
package com.landelia.doulan.newpro.module.get_money;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class BindAliEvent extends ResponseResult {

    public boolean isBind=false;
    public Data data;

    public class Data implements Serializable{
        public String avatar;
        public String alipay_nickname;
        public String alipay_userid;
    }
}
