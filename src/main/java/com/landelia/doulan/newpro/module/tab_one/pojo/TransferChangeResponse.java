/*
 * Response result that adds no fields to ResponseResult.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

public class TransferChangeResponse extends ResponseResult {
}
