/*
 * Response result whose data is a list of transfer record summaries. Each Item keeps its create
 * time, organisation names, status and t_id as Strings behind plain getters and setters.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class TransferRecordResponse extends ResponseResult {
    /**
     * getData returns this same list object, so changes made through it affect this response. The
     * list is null until set.
     */
    private ArrayList<Item> data;

    public ArrayList<Item> getData() {
        return data;
    }

    public void setData(ArrayList<Item> data) {
        this.data = data;
    }

    /**
     * Inner Serializable class, so each Item is tied to an enclosing response; its fields start
     * null.
     */
    public class Item implements Serializable {
        private String create_time;
        private String org_name;
        private String status;
        private String t_id;
        private String to_org_name;

        public String getCreate_time() {
            return create_time;
        }

        public String getOrg_name() {
            return org_name;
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

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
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
