/*
 * Response to a user-existence lookup; its Data describes the found user and is passed whole to
 * LiangHaoConfirmDialog.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class LiangHaoUserExistResponse extends ResponseResult {


    public Data data;


    public class Data implements Serializable{
        public String nickname;
        public String usernumber;
        public String avatar;
    }
}
