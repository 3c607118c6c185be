/*
 * Response whose Data splits Paper entries into an image list and a word list. Both lists use the
 * same Paper type, with id, title, image path, time, height, width, padding, sort, status and type
 * all as strings.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LivePaperResponse extends ResponseResult {

    public Data data;

    public class Paper implements Serializable {
        public String id;
        public String title;
        public String imgpath;
        public String time;
        public String height;
        public String width;
        public String padding;
        public String sort;
        public String status;
        public String type;
    }

    public class Data implements Serializable {
        public ArrayList<Paper> image;
        public ArrayList<Paper> word;
    }

}
