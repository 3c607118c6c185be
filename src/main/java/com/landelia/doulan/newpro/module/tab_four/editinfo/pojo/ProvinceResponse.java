/*
 * Region list reply: the shared response fields plus the province entries in data.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class ProvinceResponse extends ResponseResult {

    public ArrayList<ProvinceItem> data;

}
