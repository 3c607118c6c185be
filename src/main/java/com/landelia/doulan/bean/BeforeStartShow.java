/*
 * Serializable data record: public String fields for status, identity and organisation data,
 * Integer display switches with accessors, and a nested SetDTO carrying a title plus left and
 * right button descriptors. Every nested class implements Serializable too, so the whole tree can
 * go into one Serializable extra; a field of a non-serializable type would make that fail with
 * NotSerializableException.
 */
package com.landelia.doulan.bean;

import java.io.Serializable;

public class BeforeStartShow implements Serializable {

    /**
     * platform_wechat :
     * status : 1
     * pass : 1
     * reason :
     * truename :
     * idcard :
     * applysign_count :
     * applysign_total : 90
     * s_a_id : 24
     * org_name :
     * sfz_zm :
     * sfz_fm :
     * org_id : 21
     * mobile :
     * shower_task_display : 0
     * org_uid : a
     * user_agreement_address :
     */

    public String platform_wechat;
    /**
     * Kept as String, so compare with equals, as in "1".equals(status), not ==.
     */
    public String status;
    public String pass;
    public String reason;
    public String truename;
    public String idcard;

    public String applysign_count;
    /**
     * Integer rather than int: a missing value stays null, and unboxing it, as in a comparison
     * with an int 1, throws NullPointerException.
     */
    public Integer shower_family_task_display;//家族主播当日任务显示 1开 0 关
    public Integer set_display; //家族申请操作按钮
    public Integer u_is_org_member;//用户是否为家族成员 1是 0否

    /**
     * Public and also behind getSet and setSet; both reach the same field, and it is null when
     * absent.
     */
    public SetDTO set;

    public SetDTO getSet() {
        return set;
    }

    public Integer getSet_display() {
        return set_display;
    }

    public Integer getShower_family_task_display() {
        return shower_family_task_display;
    }

    public Integer getU_is_org_member() {
        return u_is_org_member;
    }

    public void setSet(SetDTO set) {
        this.set = set;
    }

    public void setSet_display(Integer set_display) {
        this.set_display = set_display;
    }

    public void setShower_family_task_display(Integer shower_family_task_display) {
        this.shower_family_task_display = shower_family_task_display;
    }

    public void setU_is_org_member(Integer u_is_org_member) {
        this.u_is_org_member = u_is_org_member;
    }

    public String applysign_total;
    public String s_a_id;
    public String org_name;
    public String sfz_zm;
    public String sfz_fm;
    public String org_id;
    public String mobile;
    /**
     * A String switch, unlike the Integer shower_family_task_display, so the two are tested
     * differently: "1" versus 1.
     */
    public String shower_task_display;//主播规定任务1开启0关闭
    public String org_uid;
    public String user_agreement_address;

    /**
     * Static nested, so it is created without an outer BeforeStartShow instance.
     */
    public static class SetDTO implements Serializable {

        public LeftButtonDTO getLeft_button() {
            return left_button;
        }

        public RightButtonDTO getRight_button() {
            return right_button;
        }

        public String getTitle() {
            return title;
        }

        public void setLeft_button(LeftButtonDTO left_button) {
            this.left_button = left_button;
        }

        public void setRight_button(RightButtonDTO right_button) {
            this.right_button = right_button;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * left_button : {"title":"","type":5,"url":""}
         * right_button : {"title":"","type":3,"url":""}
         * title : 你还不是该平台主播
         */

        private LeftButtonDTO left_button;
        /**
         * Private, reached through the getters and setters above; either button may be null.
         */
        private RightButtonDTO right_button;
        private String title;

        /**
         * Same shape as RightButtonDTO but a separate type, so one cannot be assigned to the
         * other.
         */
        public static class LeftButtonDTO implements Serializable {
            /**
             * title :
             * type : 5
             * url :
             */

            private String title;
            /**
             * Integer, so check for null before unboxing.
             */
            private Integer type;
            private String url;

            public String getTitle() {
                return title;
            }

            public Integer getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class RightButtonDTO implements Serializable {
            /**
             * title :
             * type : 3
             * url :
             */

            private String title;
            /**
             * Same null rule as LeftButtonDTO.type.
             */
            private Integer type;
            private String url;

            public String getTitle() {
                return title;
            }

            public Integer getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
