/*
 * Pairs a state string with a task_info holding task_id, num and done_num as strings.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class TaskProgress implements Serializable {


    public String state;
    public Data task_info;

    public static class Data implements Serializable {

        public String task_id;
        public String num;
        public String done_num;

    }
}
