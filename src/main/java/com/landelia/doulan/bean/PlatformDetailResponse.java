/*
 * Holds one detail record: company and contract names, two ratio values, first-time and
 * confirmation state, and two title-and-content messages. Access goes through getData and setData.
 * Every nested type is a non-static inner class, so each message object is bound to a DataDTO and
 * that DataDTO to a response. All scalar values are Strings, so ratios must be parsed before
 * arithmetic.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class PlatformDetailResponse extends ResponseResult {


    /**
     * Null until setData is called, so check getData() before chaining a getter on it.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Inner, not static, so building one directly needs an enclosing response, as in response.new
     * DataDTO().
     */
    public class DataDTO {

        private BottomMessageDTO bottom_message;
        /**
         * Kept beside profit_ratio as a separate String; nothing here derives one from the other
         * or checks whether they differ.
         */
        private String origin_profit_ratio;
        /**
         * A flag held as text: compare it as a String, since it is never converted to a boolean.
         */
        private String is_first;
        private String profit_id;
        private String company_name;
        private String profit_ratio;
        private String contract_mobile;
        private String create_time;
        private String contract_name;
        /**
         * Set independently of confirm_time; no code here ties one to the other.
         */
        private String confirm_status;
        private String confirm_time;
        private TopMessageDTO top_message;

        public BottomMessageDTO getBottom_message() {
            return bottom_message;
        }

        public void setBottom_message(BottomMessageDTO bottom_message) {
            this.bottom_message = bottom_message;
        }

        public String getOrigin_profit_ratio() {
            return origin_profit_ratio;
        }

        public void setOrigin_profit_ratio(String origin_profit_ratio) {
            this.origin_profit_ratio = origin_profit_ratio;
        }

        public String getIs_first() {
            return is_first;
        }

        public void setIs_first(String is_first) {
            this.is_first = is_first;
        }

        public String getProfit_id() {
            return profit_id;
        }

        public void setProfit_id(String profit_id) {
            this.profit_id = profit_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        /**
         * Parse before using it in arithmetic; setProfit_ratio accepts any text, null included.
         */
        public String getProfit_ratio() {
            return profit_ratio;
        }

        public void setProfit_ratio(String profit_ratio) {
            this.profit_ratio = profit_ratio;
        }

        public String getContract_mobile() {
            return contract_mobile;
        }

        public void setContract_mobile(String contract_mobile) {
            this.contract_mobile = contract_mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContract_name() {
            return contract_name;
        }

        public void setContract_name(String contract_name) {
            this.contract_name = contract_name;
        }

        public String getConfirm_status() {
            return confirm_status;
        }

        public void setConfirm_status(String confirm_status) {
            this.confirm_status = confirm_status;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public void setConfirm_time(String confirm_time) {
            this.confirm_time = confirm_time;
        }

        public TopMessageDTO getTop_message() {
            return top_message;
        }

        public void setTop_message(TopMessageDTO top_message) {
            this.top_message = top_message;
        }

        /**
         * Nested inside the inner DataDTO, so creating one by hand takes a DataDTO instance, as in
         * data.new BottomMessageDTO().
         */
        public class BottomMessageDTO {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Same title-and-content shape as BottomMessageDTO but a separate type, so a value of one
         * cannot be assigned to the other's field.
         */
        public class TopMessageDTO {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
