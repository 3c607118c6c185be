/*
 * Holds a ResponseResult plus a public Data object with seven public string fields, including
 * profit_ratio and origin_profit_ratio. The fields are read and written directly, with no
 * accessors or checks, and data stays null until it is set.
 */
package com.landelia.doulan.newpro.module.guild.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class GuildProfitRateResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public String confirm_status;
        public String contract_name;
        public String contract_mobile;
        public String company_name;
        public String profit_ratio;
        public String origin_profit_ratio;
        public String create_time;
    }
}
