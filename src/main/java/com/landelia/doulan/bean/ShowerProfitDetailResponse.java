/*
 * Models an anchor's profit detail listing: the ResponseResult carries a Data, Data carries a list
 * of Item rows, and each Item is one balance change with type, amount, status, time and flags.
 * Data and Item are static nested classes, so they can be built without an enclosing response
 * instance. Every Item value is a String, including the amount and the flags, so callers must
 * parse them.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * @Description: 获取主播收益明细--接口实体类
 */
public class ShowerProfitDetailResponse extends ResponseResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static, so a Data can be created and filled on its own; list is null until setList is
     * called.
     */
    public static class Data {

        private List<Item> list;

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }
    }
    /**
     * One change row; the getters and setters copy references only and add no checks.
     */
    public static class Item {

        private String change_type;
        private String w_status;
        private String id;
        /**
         * The amount stays a string, so totals across rows need parsing first.
         */
        private String change_money;
        private String relate_id;
        private String change_name;
        /**
         * is_dissolve and is_regular are string flags, not booleans, so checks compare text.
         */
        private String is_dissolve;
        private String time;
        private String is_regular;

        public String getChange_type() {
            return change_type;
        }

        public void setChange_type(String change_type) {
            this.change_type = change_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChange_money() {
            return change_money;
        }

        public void setChange_money(String change_money) {
            this.change_money = change_money;
        }

        public String getRelate_id() {
            return relate_id;
        }

        public void setRelate_id(String relate_id) {
            this.relate_id = relate_id;
        }

        public String getChange_name() {
            return change_name;
        }

        public void setChange_name(String change_name) {
            this.change_name = change_name;
        }

        public String getIs_dissolve() {
            return is_dissolve;
        }

        public void setIs_dissolve(String is_dissolve) {
            this.is_dissolve = is_dissolve;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getIs_regular() {
            return is_regular;
        }

        public void setIs_regular(String is_regular) {
            this.is_regular = is_regular;
        }

		public String getW_status() {
			return w_status;
		}

		public void setW_status(String w_status) {
			this.w_status = w_status;
		}
        
    }
}
