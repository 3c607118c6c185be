/*
 * Holds one penalty record directly in data: status and appeal fields, reasons, times, a day count
 * and violation details, each kept as a String.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 惩罚详情响应
 */

public class PunishDetailResponse extends ResponseResult {


    public PunishDetail data;

    public class PunishDetail {

        public String appeal_status;
        public String log_id;
        public String reason;
        public String appeal_content;
        public String approval_time;
        public String create_time;
        public String status;
        /**
         * A count held as text. Parse it before any arithmetic, and expect Integer.parseInt to
         * throw on null or "".
         */
        public String day_count;
        public String mode;
        public String blocklive_validate;
        public String aid;
        public String refuse_reason;
        public String violation_reason;
        public String live_rule_address;
        public String violation_type;
        public String violation_reson_intro;


    }
}
