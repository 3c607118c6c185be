/*
 * One row of the task list; every field, including status, arrives as the server's string.
 */
package com.landelia.doulan.pojo.task;

import java.io.Serializable;

/**
 * 任务
 */
public class Task implements Serializable {
    public String id;
    public String name;
    /**
     * 按钮文字
     */
    public String btntxt;
    /**
     * "0" 去完成, "1" 领取, "2" 已完成
     */
    public String status;
}
