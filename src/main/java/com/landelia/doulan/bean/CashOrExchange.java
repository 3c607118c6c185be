/*
 * Serializable record of five String fields with plain getters and setters, so an instance can be
 * passed whole as a Serializable extra.
 */
package com.landelia.doulan.bean;

import java.io.Serializable;

public class CashOrExchange implements Serializable {


    private String method;
    /**
     * money and rate_money are separate Strings; no conversion between them happens here.
     */
    private String money;
    private String rate_money;
    /**
     * receive_time is a raw String, not parsed.
     */
    private String receive_time;
    private String w_nickname;

    public String getMethod() {
        return method;
    }

    public String getMoney() {
        return money;
    }

    public String getRate_money() {
        return rate_money;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public String getW_nickname() {
        return w_nickname;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRate_money(String rate_money) {
        this.rate_money = rate_money;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public void setW_nickname(String w_nickname) {
        this.w_nickname = w_nickname;
    }
}
