/*
 * Response result that holds one transfer record's details in a private Data, reached through
 * getData and setData. Data stores the organisation names, contract type, cooperation, confirm and
 * expire times, profit ratio, status and t_id as private Strings. Its getters and setters are
 * plain, so no parsing or checks happen here. Data is an inner class, so each instance belongs to
 * an enclosing response.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class TransferRecordDetailResponse extends ResponseResult {
    /**
     * Null until set, so callers of getData must handle null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Fields start null, and the setters store values exactly as given, with no validation.
     */
    public class Data implements Serializable {
        private String agent_open_name;
        private String confirm_time;
        private String contract_type;
        private String cooperation_time;
        private String expire_time;
        private String org_name;
        /**
         * Held as a String, so any arithmetic on the ratio needs parsing first.
         */
        private String profit_ratio;
        private String status;
        private String t_id;
        private String to_org_name;

        public String getAgent_open_name() {
            return agent_open_name;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getContract_type() {
            return contract_type;
        }

        public String getCooperation_time() {
            return cooperation_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getOrg_name() {
            return org_name;
        }

        public String getProfit_ratio() {
            return profit_ratio;
        }

        public String getStatus() {
            return status;
        }

        public String getT_id() {
            return t_id;
        }

        public String getTo_org_name() {
            return to_org_name;
        }

        public void setAgent_open_name(String agent_open_name) {
            this.agent_open_name = agent_open_name;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public void setContract_type(String contract_type) {
            this.contract_type = contract_type;
        }

        public void setCooperation_time(String cooperation_time) {
            this.cooperation_time = cooperation_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setProfit_ratio(String profit_ratio) {
            this.profit_ratio = profit_ratio;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public void setTo_org_name(String to_org_name) {
            this.to_org_name = to_org_name;
        }
    }
}
