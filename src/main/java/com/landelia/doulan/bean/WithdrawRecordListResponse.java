/*
 * Returns a page of withdrawal records: Data gives the total count and pages plus WithdrawRecord
 * rows with time, amounts, fee and status as strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * @Description: 提现记录列表--接口实体类
 */
public class WithdrawRecordListResponse extends ResponseResult {

	public Data data;

	public class WithdrawRecord {
		public String add_time;
		public String actual_money;
		public String status;
		public String service_charge;
		public String money;
	}

	public class Data {
		public String total_count;
		public String total_page;
		public List<WithdrawRecord> list;
	}
}
