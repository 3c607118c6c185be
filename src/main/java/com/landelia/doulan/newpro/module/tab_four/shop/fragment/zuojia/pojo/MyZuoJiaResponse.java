/*
 * Gson target for the owned-item response: the shared ResponseResult fields plus one data object
 * holding a name and an id.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class MyZuoJiaResponse extends ResponseResult{

    public Data data;

    public class Data implements Serializable{

        public String giftname;
        public String giftid;
    }
}
