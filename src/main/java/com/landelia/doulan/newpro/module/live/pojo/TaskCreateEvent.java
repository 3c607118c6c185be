/*
 * Holds task id, gift id, gift path, name and number, all as strings.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class TaskCreateEvent implements Serializable {
    public String task_id;
    public String gift_id;
    public String gift_path;
    public String name;
    public String number;
}
