/*
 * Settings payload: a list of CashTypeItem choices, top and bottom messages, min and max amounts
 * and a rate as private Strings with accessors, plus four public fields read directly.
 */
package com.landelia.doulan.bean;

import java.util.List;

/**
 * 提现方式
 */
public class CashType {

    private List<CashTypeItem> list;
    private String bottom_message;
    private String top_message;
    /**
     * Limits are Strings: "10" sorts before "9", so parse both before a range check.
     */
    private String wd_max_money;//最大提现金额
    private String wd_min_money;//最小提现金额
    /**
     * Only stored; no fee is computed in this class.
     */
    private String withdraw_rate;//提现手续费比例
    /**
     * This and the fields below have no accessors and are read or written directly.
     */
    public String withdraw_agreement_address;//提现协议文件地址


    public String wx_pay_mp_appid;//公众号appid
    public String wx_pay_mp_appsecret;//公众号appsecret

    public String live_money;//平台金豆对人民币的兑换比例 (1代表1个金豆)

    public String getBottom_message() {
        return bottom_message;
    }

    public List<CashTypeItem> getList() {
        return list;
    }

    public String getTop_message() {
        return top_message;
    }

    public String getWd_max_money() {
        return wd_max_money;
    }

    public String getWd_min_money() {
        return wd_min_money;
    }

    public String getWithdraw_rate() {
        return withdraw_rate;
    }

    public void setBottom_message(String bottom_message) {
        this.bottom_message = bottom_message;
    }

    public void setList(List<CashTypeItem> list) {
        this.list = list;
    }

    public void setTop_message(String top_message) {
        this.top_message = top_message;
    }

    public void setWd_max_money(String wd_max_money) {
        this.wd_max_money = wd_max_money;
    }

    public void setWd_min_money(String wd_min_money) {
        this.wd_min_money = wd_min_money;
    }

    public void setWithdraw_rate(String withdraw_rate) {
        this.withdraw_rate = withdraw_rate;
    }
}
