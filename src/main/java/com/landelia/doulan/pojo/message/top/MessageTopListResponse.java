/*
 * Wraps the message top-bar tab list in data, on top of ResponseResult.
 */
package com.landelia.doulan.pojo.message.top;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class MessageTopListResponse extends ResponseResult
{
    public ArrayList<MessageTopItem> data;
}
