package com.landelia.doulan.bean;

public class CashTypeItem {

    public String default_value;//最小提现金额
    public String method;//提现方式
    public String account;//账号
    public String bank_name;//银行名称
    public String relate_method_id;//关联id(method表)
    public String province;//省份
    public String city;//城市
    public String truename;//姓名
    public String unique_no;//卡号/微信ID/支付宝ID/openid
    public String w_nickname;//昵称
    /**
     * Client-side selection state; starts unselected.
     */
    public boolean is_sel = false;//默认未选中

}
