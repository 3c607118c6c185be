/*
 * A response whose data has no fixed type, so callers must cast or inspect it themselves.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 家族主播菜单
 */
public class ProfileResponse extends ResponseResult {

    public Object data;
}
