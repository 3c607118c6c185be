/*
 * Response listing entries with id, name, model path and picture path; type starts at -1 and keeps
 * that value unless something assigns it.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterResponse extends ResponseResult {

    public int type = -1;

    public ArrayList<Data> data;

    public static class Data implements Serializable {

        public String id;
        public String name;
        public String model_path;
        public String pic_path;
    }
}
