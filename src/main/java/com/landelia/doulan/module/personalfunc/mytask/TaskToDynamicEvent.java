/*
 * Serializable event carrying an int tag; TASK_TO_PERSONAL (0) and PERSONAL_TO_DYNAMIC (1) name
 * its values.
 */
package com.landelia.doulan.module.personalfunc.mytask;

import java.io.Serializable;

// 跳转到动态的事件
public class TaskToDynamicEvent implements Serializable {

    public int tag;
    public static final int TASK_TO_PERSONAL = 0;
    public static final int PERSONAL_TO_DYNAMIC = 1;

    public TaskToDynamicEvent(int tag) {
        this.tag = tag;
    }
}
