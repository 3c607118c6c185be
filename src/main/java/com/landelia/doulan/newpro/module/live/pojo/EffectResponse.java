/*
 * Response listing entries with id, name, picture path and zip path. Each Data also carries two
 * local flags, isSel and isDown, both starting false.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class EffectResponse extends ResponseResult{

    public ArrayList<Data> data;

    public static class Data implements Serializable {

        public String id;
        public String name;
        public String pic_path;
        public String zip_path;
        public boolean isSel = false;
        public boolean isDown = false;
    }
}
