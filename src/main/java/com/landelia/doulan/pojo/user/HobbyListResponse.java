/*
 * Response whose data field is a plain list of hobby strings.
 */
package com.landelia.doulan.pojo.user;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 爱好列表
 */
public class HobbyListResponse extends ResponseResult
{
    public ArrayList<String> data;
}
