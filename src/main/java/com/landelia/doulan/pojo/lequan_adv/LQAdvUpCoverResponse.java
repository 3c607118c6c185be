/*
 * Response to a cover upload, giving the stored file address in cover.
 */
package com.landelia.doulan.pojo.lequan_adv;

import com.landelia.doulan.pojo.ResponseResult;

/*
 * 上传封面
 */
public class LQAdvUpCoverResponse extends ResponseResult {
	public String cover;// 文件地址
}
