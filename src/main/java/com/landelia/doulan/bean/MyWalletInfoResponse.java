/*
 * Holds wallet figures: three ProfitWallet breakdowns of day, total and current money, plus
 * balance, withdrawal limits and identity fields, all as strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

/**
 * 我的钱包信息响应
 */

public class MyWalletInfoResponse extends ResponseResult {


    public Data data;

    /**
     * Reused for invite_profit_wallet, org_profit_wallet and live_profit_wallet, so a field added
     * here appears in all three.
     */
    public class ProfitWallet implements Serializable {

        public String day_money;
        public String total_money;
        public String money;

    }

    public class Data implements Serializable {

        public ProfitWallet invite_profit_wallet;
        public String idcard;
        public ProfitWallet org_profit_wallet;
        public String total_withdraw;
        public String user_balance;
        public String truename;
        public String live_money;
        public ProfitWallet live_profit_wallet;
        public String pass;
        public String withdraw_apply;
        public String wd_min_money;
        public String wd_max_money;
        public String platform_wechat;
    }
}
