/*
 * Describes one withdrawal in detail: the response holds a static nested Data with times, order
 * number, method, amount, fee, status, a nickname and a rate. Every value, money and rate
 * included, is a String, so any arithmetic such as amount minus fee needs parsing by the caller.
 * Data is static, so it can be built and filled without an enclosing response.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class WithdrawDetailResponse extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The accessors read and write fields directly with no validation; an unset field returns
     * null.
     */
    public static class Data {
            private String add_time;
            private String cash_ordersn;
            private String method;
            /**
             * money, service_charge and withdraw_rate are text; parse all three before comparing
             * or computing, since no numeric form is kept here.
             */
            private String money;
            /**
             * receive_time is separate from add_time and is null until set.
             */
            private String receive_time;
            private String service_charge;
            /**
             * The status code is not interpreted here; callers map its string values themselves.
             */
            private String status;
            private String w_nickname;
            private String withdraw_rate;

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getCash_ordersn() {
                return cash_ordersn;
            }

            public void setCash_ordersn(String cash_ordersn) {
                this.cash_ordersn = cash_ordersn;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getReceive_time() {
                return receive_time;
            }

            public void setReceive_time(String receive_time) {
                this.receive_time = receive_time;
            }

            public String getService_charge() {
                return service_charge;
            }

            public void setService_charge(String service_charge) {
                this.service_charge = service_charge;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getW_nickname() {
                return w_nickname;
            }

            public void setW_nickname(String w_nickname) {
                this.w_nickname = w_nickname;
            }

            public String getWithdraw_rate() {
                return withdraw_rate;
            }

            public void setWithdraw_rate(String withdraw_rate) {
                this.withdraw_rate = withdraw_rate;
            }

    }
}
