/*
 * Holds a reply whose data wraps gift entries with id, name, image, price and count, all stored as
 * strings. List here names the sibling inner class, not java.util.List.
 */
package com.landelia.doulan.newpro.module.view;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能： 许愿返回类
 */

public class WishResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public ArrayList<List> list;

    }

    public class List implements  Serializable{
        public String giftid;

        public String giftname;

        public String giftimage;

        public String giftprice;

        public String num;
    }
}
