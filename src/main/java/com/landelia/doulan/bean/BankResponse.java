/*
 * Response body whose data is a list of Bank entries, each an id, name and short name.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 *银行卡
 */
public class BankResponse extends ResponseResult {

    public List<Bank> data;

    public class Bank{
        public String id;//银行id
        public String name;//银行名称
        public String short_name;//银行缩写
    }


}
