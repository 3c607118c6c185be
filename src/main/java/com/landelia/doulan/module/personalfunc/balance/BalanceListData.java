/*
 * Recharge page data: the list of amount items, plus server-supplied string switches that choose
 * and enable the payment channels, and the lower and upper recharge limits.
 */
package com.landelia.doulan.module.personalfunc.balance;

import com.landelia.doulan.pojo.balance.BalanceItem;

import java.io.Serializable;
import java.util.ArrayList;

/*
* 设置充值页面数据
* **/

public class BalanceListData implements Serializable{
    public ArrayList<BalanceItem> list;
    //android微信支付方式：1：小程序，2：支付宝
    public String androidwxtype;
    public String androidalitype;
    //易宝微信小程序支付开启：1：开启，0:关闭
    public String pay_xiaochengxu;
    //易宝支付包H5支付开启：1：开启，0:关闭
    public String pay_alipay;
    //最低充值金额
    public String min_pay_money;
    //最高充值金额
    public String max_pay_money;
}
