/*
 * Response shape that adds a data object with num, content and type strings to the shared response
 * fields.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class TipEvent extends ResponseResult {

    public Data data;

    public class Data implements Serializable{

        public String num;
        public String content;
        public String type;
    }
}
