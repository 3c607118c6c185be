/*
 * Reply whose data is the task list, one Task per row.
 */
package com.landelia.doulan.pojo.task;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 任务列表
 */
public class TaskResponse extends ResponseResult {
    public ArrayList<Task> data;
}
