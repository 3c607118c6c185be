/*
 * Response listing daily task rows: id, task_day, gift fields, task_id, percent, add_time, num,
 * done_num, state, images and room_number, all as strings. Data is static, so rows exist without
 * an enclosing response. Both giftid and gift_id are declared as separate fields, each filled on
 * its own.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskDayResponse extends ResponseResult {

    public ArrayList<Data> data;

    public static class Data implements Serializable {

        public String id;
        public String task_day;
        public String giftid;
        public String giftname;
        public String task_id;
        public String percent;
        public String add_time;
        public String num;
        public String done_num;
        public String state;
        public String img;
        public String gift_id;
        public String gift_img;
        public String room_number;

    }

}
