/*
 * Response for the personal page function list, split into top entries in data_top and the rest in
 * data.
 */
package com.landelia.doulan.pojo.personalfunction;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/*
 * 我的界面功能列表数据返回
 */
public class FunctionListResponse extends ResponseResult {
    public ArrayList<FunctionItem> data_top;
    public ArrayList<FunctionItem> data;
}
