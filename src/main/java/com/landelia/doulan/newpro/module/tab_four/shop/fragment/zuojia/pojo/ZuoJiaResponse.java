/*
 * Gson target for the catalog request: ResponseResult fields plus a data object with its own id,
 * name, type and images and a list of ZuoJiaItem entries.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class ZuoJiaResponse extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public String id;
        public String name;
        public String type;
        public String images;
        public ArrayList<ZuoJiaItem> horses;
    }
}
