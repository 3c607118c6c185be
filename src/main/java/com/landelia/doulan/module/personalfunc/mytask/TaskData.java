package com.landelia.doulan.module.personalfunc.mytask;

import java.io.Serializable;

// 任务 - 数据改变通知接收
public class TaskData implements Serializable {
}
