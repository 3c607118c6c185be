/*
 * System message list response whose data holds the SysNewItem entries.
 */
package com.landelia.doulan.pojo.message;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 系统消息列表
 */
public class SysNewsListResponse extends ResponseResult {
    public ArrayList<SysNewItem> data;

}
