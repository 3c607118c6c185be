/*
 * Returns a page of violation records: Data gives the total count and page count as strings plus
 * the list of ViolationRecord rows.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class ViolationRecordResponse extends ResponseResult {

    public Data data;

    public class ViolationRecord {
        public String log_id;
        public String approval_time; //审批时间
        public String mode;
        public String reason; //处理方式
        public String status; //处置状态  1待处理  2获得通过
        public String violation_type;//违规类型
        public String violation_reason_intro;//违规原因说明
    }

    public class Data {
        /**
         * The totals are strings; parse them before any paging arithmetic.
         */
        public String total_count;
        public String total_page;
        public List<ViolationRecord> list;
    }
}
