/*
 * The response listing account-detail categories, each pairing a change type code with its display
 * name.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * 账户明细名称
 */
public class WithdrawTypeResponse extends ResponseResult {

    public Data data;

    public static class Data {
        public List<WithdrawType> list;
    }

    public static class WithdrawType {
        public String change_type;
        public String change_name;
    }
}
