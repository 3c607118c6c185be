/*
 * Server response that carries one JiaZuDetail as its data payload.
 */
package com.landelia.doulan.pojo.clan;

import com.landelia.doulan.pojo.ResponseResult;

public class JiaZuDetailResponse extends ResponseResult {

	public JiaZuDetail data;

}
