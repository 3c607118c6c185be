/*
 * Serializable event carrying an int tag. MyTaskActivity posts it with TASK_TO_PERSONAL (0);
 * PERSONAL_TO_HOME is 1.
 */
package com.landelia.doulan.module.personalfunc.mytask;

import java.io.Serializable;

// 跳转到直播的事件
public class TaskToLiveEvent implements Serializable {

    public int tag;
    public static final int TASK_TO_PERSONAL = 0;
    public static final int PERSONAL_TO_HOME = 1;

    public TaskToLiveEvent(int tag) {
        this.tag = tag;
    }
}
