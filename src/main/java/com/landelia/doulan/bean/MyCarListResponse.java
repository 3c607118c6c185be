/*
 * Wraps the bag's car items, typed as MyBagCarItem, in an ArrayList held by a serializable inner
 * data object.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagCarItem;
import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的背包座驾列表响应
 *
 */

public class MyCarListResponse extends ResponseResult {


    public Data data;


    public class Data implements Serializable {

        public ArrayList<MyBagCarItem> list;

    }
}
