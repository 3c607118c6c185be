/*
 * Wraps the home top-bar tab list in data, on top of ResponseResult.
 */
package com.landelia.doulan.pojo.home.top;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class HomeTopListResponse extends ResponseResult
{
    public ArrayList<HomeTopItem> data;
}
