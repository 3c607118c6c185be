/*
 * Carries a list of daily task records whose task, gift, id, num and done_num values are text; the
 * outer list starts empty rather than null.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateEveryDayTaskEvent implements Serializable {
    public ArrayList<Data> data = new ArrayList<>();

    public static class Data implements Serializable {
        public String task_id;
        public String gift_id;
        public String id;
        public String num;
        public String done_num;
    }

}
