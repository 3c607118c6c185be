/*
 * Holds an anchor's withdrawable balance: Data groups a sign-application status, three Double
 * amounts (total, usable, frozen) and a withdrawal switch and limits kept as strings. Data is a
 * static nested class, so it can be built without a response instance.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * @Description: 获取可提现钻石--接口实体类
 */
public class ShowerProfitResponse  extends ResponseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The status code is stored as text; its values are not interpreted here.
         */
        private String applysign_status;
        /**
         * The amounts are boxed Double, so they are null when absent; unboxing a null into a
         * double throws NullPointerException.
         */
        private Double money;
        private Double usable_money;
        private Double frozen_money;
        private String wd_switch; //微信提现开关
        /**
         * The withdrawal limits are strings while the balances are Doubles, so comparing
         * usable_money against them needs parsing first.
         */
        private String wd_max_money;
        private String wd_min_money;

        public String getApplysign_status() {
            return applysign_status;
        }

        public void setApplysign_status(String applysign_status) {
            this.applysign_status = applysign_status;
        }

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public Double getUsable_money() {
            return usable_money;
        }

        public void setUsable_money(Double usable_money) {
            this.usable_money = usable_money;
        }

        public Double getFrozen_money() {
            return frozen_money;
        }

        public void setFrozen_money(Double frozen_money) {
            this.frozen_money = frozen_money;
        }

        public String getWd_switch() {
            return wd_switch;
        }

        public void setWd_switch(String wd_switch) {
            this.wd_switch = wd_switch;
        }

        public String getWd_max_money() {
            return wd_max_money;
        }

        public void setWd_max_money(String wd_max_money) {
            this.wd_max_money = wd_max_money;
        }

        public String getWd_min_money() {
            return wd_min_money;
        }

        public void setWd_min_money(String wd_min_money) {
            this.wd_min_money = wd_min_money;
        }
    }
}
