/*
 * Extends ResponseResult with data, whose list holds PersonalListItem rows.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalListResponse extends ResponseResult {
    public Data data;

    /**
     * Non-static inner class, so each Data is bound to an enclosing response.
     */
    public class Data implements Serializable {
        public ArrayList<PersonalListItem> list;
    }
}
