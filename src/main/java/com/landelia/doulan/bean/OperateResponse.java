/*
 * Wraps a list of user rows with id, number, name, avatar, gender, levels, and cost and point
 * totals, each kept as text.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class OperateResponse extends ResponseResult {


    public Data data;

    public class Operate implements Serializable {

        public String gender;
        public String totalcost;
        public String nickname;
        public String shower_level;
        public String totalpoint;
        public String userid;
        public String usernumber;
        public String avatar;
        public String user_level;


    }

    /**
     * Data itself does not implement Serializable; only the Operate rows do.
     */
    public class Data {

        public List<Operate> list;

    }
}
