/*
 * Holds one income record in a static nested Data bean reached only through getData and setData,
 * unlike the public-field responses beside it. Every value, including money, balance and ratio,
 * stays a String, so callers must parse before doing arithmetic.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class LiveIncomeResponse extends ResponseResult {
    /**
     * Null until something sets it, and getData then returns null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so a Data can be built on its own with new LiveIncomeResponse.Data(), with no
     * enclosing response.
     */
    public static class Data {
        private String balance;
        private String create_time;
        private String is_dissolve;
        private String is_regular;
        private String money;
        private String ordersn;
        private String orgid;
        private String ratio;

        public String getBalance() {
            return balance;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_dissolve() {
            return is_dissolve;
        }

        public String getIs_regular() {
            return is_regular;
        }

        public String getMoney() {
            return money;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getRatio() {
            return ratio;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIs_dissolve(String is_dissolve) {
            this.is_dissolve = is_dissolve;
        }

        public void setIs_regular(String is_regular) {
            this.is_regular = is_regular;
        }

        /**
         * Stored as given. Compared as text, "12.50" sorts below "9.00", so parse before comparing
         * amounts.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }
}
