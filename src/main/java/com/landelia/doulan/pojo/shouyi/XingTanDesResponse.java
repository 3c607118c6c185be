/*
 * Reply that carries one text, info, beside the shared result fields.
 */
package com.landelia.doulan.pojo.shouyi;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 星探说明
 */
public class XingTanDesResponse extends ResponseResult {
    public String info;
}
