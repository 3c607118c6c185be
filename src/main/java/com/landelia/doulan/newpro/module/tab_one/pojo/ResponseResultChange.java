package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * Result of a change request; only the base result is used.
 */
public class ResponseResultChange extends ResponseResult {
}
