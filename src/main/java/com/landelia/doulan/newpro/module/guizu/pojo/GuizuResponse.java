/*
 * Response whose data field holds the list of GuizuItem entries.
 */
package com.landelia.doulan.newpro.module.guizu.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class GuizuResponse extends ResponseResult {
    public ArrayList<GuizuItem> data;
}
