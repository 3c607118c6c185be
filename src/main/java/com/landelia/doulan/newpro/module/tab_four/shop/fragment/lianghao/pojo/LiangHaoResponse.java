/*
 * Server response holding the numbers on sale; each Data item is Serializable so it can travel
 * between screens as an intent extra.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiangHaoResponse extends ResponseResult {


    public ArrayList<Data> data;


    public class Data implements Serializable {

        public String id;
        public String haoma;
        public String aging;
        public String price;
        public String aging_unit;

    }



}
