/*
 * Response whose showers list pairs a roomnumber with a money string; Data is static, so entries
 * can be created on their own.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveSoketRankResponse extends ResponseResult {
    public ArrayList<Data> showers;
    public static class Data implements Serializable {
        public String roomnumber;
        public String money;
    }
}
