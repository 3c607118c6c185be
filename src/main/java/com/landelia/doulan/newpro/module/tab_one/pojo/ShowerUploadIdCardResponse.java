/*
 * Gson model with two levels of nesting: data holds list, which is a single Item and not a
 * collection. Item carries the stored image name and the card fields as strings. getData() and
 * getList() return null when the reply lacks those objects.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

/**
 * Result of an id card image upload: the stored image name and the fields read from the card.
 */
public class ShowerUploadIdCardResponse extends ResponseResult {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public Item list;

        public Item getList() {
            return list;
        }
    }

    public static class Item implements Serializable {
        public String img_name;
        public String name;
        public String idcard;
        public String sex;
        public String birth;
        public String address;
        public String nation;
        public String validDate;
        public String authority;
    }
}
