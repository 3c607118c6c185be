/*
 * Carries the signing data a face-verification flow needs: ids, version, licence, nonce,
 * signature, a success flag and time.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

/**
 * @Description: 申请刷脸认证签名--接口实体类
 */
public class VerifyKeyResponse extends ResponseResult {

	public Data data;

	/**
	 * Data does not override toString, so this prints data as its class name and hash, not its
	 * field values.
	 */
	@Override
	public String toString() {
		return "VerifyKeyResponse{" +
				"data=" + data +
				'}';
	}

	public class Data implements Serializable{
		public String app_id;//另行约定
		public String bizSeqNo;//申请编号，唯一
		public String version;//人脸识别版本号
		public String orderNo;//自动生产随机认证编号
		public String licence;//SDK授权
		public String nonceStr;//随机质量字符串
		public String sign;//签名
		public boolean success;//是否成功
		public String transactionTime;//交易时间
		public String user_id;//用户id（sdk使用）
		public String faceId;//刷脸id
	}
}
