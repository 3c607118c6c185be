/*
 * Holds a reply object: the inherited ResponseResult fields plus one nested Data object with
 * seventeen string fields. Each field is a private String with a plain getter and setter. Nothing
 * is parsed, checked or converted, so times, ratios and statuses arrive and leave exactly as text,
 * and any parsing falls to callers.
 */
package com.landelia.doulan.newpro.module.guild.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class GuildInvitationDetailResponse extends ResponseResult {
    /**
     * Returns the held Data object itself, not a copy, so changes made through it show up in this
     * response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Stays null until setData is called or a reader fills it, so callers of getData must handle
     * null.
     */
    private Data data;

    /**
     * Data is a non-static inner class, so code that builds one directly needs an enclosing
     * instance (response.new Data()), and each instance keeps a reference to that response.
     */
    public class Data implements Serializable {
        public String getAgent_name() {
            return agent_name;
        }

        public String getApplysign_status() {
            return applysign_status;
        }

        public String getContract_type() {
            return contract_type;
        }

        public String getCooperation_time() {
            return cooperation_time;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getInvite_status() {
            return invite_status;
        }

        public String getInvite_time() {
            return invite_time;
        }

        public String getName() {
            return name;
        }

        public String getPass() {
            return pass;
        }

        public String getPass2() {
            return pass2;
        }

        public String getProfit_ratio() {
            return profit_ratio;
        }

        public String getService_type() {
            return service_type;
        }

        public String getSfz_fm() {
            return sfz_fm;
        }

        public String getSfz_sc() {
            return sfz_sc;
        }

        public String getSfz_zm() {
            return sfz_zm;
        }

        public String getValidate() {
            return validate;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public void setApplysign_status(String applysign_status) {
            this.applysign_status = applysign_status;
        }

        public void setContract_type(String contract_type) {
            this.contract_type = contract_type;
        }

        public void setCooperation_time(String cooperation_time) {
            this.cooperation_time = cooperation_time;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setInvite_status(String invite_status) {
            this.invite_status = invite_status;
        }

        public void setInvite_time(String invite_time) {
            this.invite_time = invite_time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public void setPass2(String pass2) {
            this.pass2 = pass2;
        }

        public void setProfit_ratio(String profit_ratio) {
            this.profit_ratio = profit_ratio;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        public void setSfz_fm(String sfz_fm) {
            this.sfz_fm = sfz_fm;
        }

        public void setSfz_sc(String sfz_sc) {
            this.sfz_sc = sfz_sc;
        }

        public void setSfz_zm(String sfz_zm) {
            this.sfz_zm = sfz_zm;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        /**
         * Every value is kept as text, including times, ratios and statuses. The setters accept
         * any string or null without checks.
         */
        private String agent_name;
        private String applysign_status;
        private String contract_type;
        private String cooperation_time;
        private String createtime;
        private String expire_time;
        private String invite_status;
        private String invite_time;
        private String name;
        private String pass;
        private String pass2;
        private String profit_ratio;
        private String service_type;
        private String sfz_fm;
        private String sfz_sc;
        private String sfz_zm;
        private String validate;
    }
}
