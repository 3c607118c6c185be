/*
 * Response whose nested Data holds a single daypoint value as a string.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class DayPointEvent extends ResponseResult {

    public Data data;

    public class Data implements Serializable {
        public String daypoint;
    }
}
