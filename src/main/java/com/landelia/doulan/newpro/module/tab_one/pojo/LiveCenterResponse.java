/*
 * Response result that carries live-centre totals in Data, reached through getData and setData.
 * Data keeps its counters as private Strings behind plain getters and setters, so callers must
 * parse any number themselves. Data also holds a public shows_info list of LiveCenter rows. Both
 * nested classes are inner rather than static, so an instance needs an enclosing one.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class LiveCenterResponse extends ResponseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Balance, favourite, comment, viewer and time totals; each value is null until set.
     */
    public class Data implements Serializable {
        private String all_balance_total;
        private String balance_total;
        private String fav_num;
        private String live_comment_num;
        private String live_people_num;
        private String shower_time_total;
        private String user_watch_num;
        /**
         * Per-show rows; this list is public, has no accessor and may be null.
         */
        public List<LiveCenter> shows_info;

        public String getAll_balance_total() {
            return all_balance_total;
        }

        public String getBalance_total() {
            return balance_total;
        }

        public String getFav_num() {
            return fav_num;
        }

        public String getLive_comment_num() {
            return live_comment_num;
        }

        public String getLive_people_num() {
            return live_people_num;
        }

        public String getShower_time_total() {
            return shower_time_total;
        }

        public String getUser_watch_num() {
            return user_watch_num;
        }

        public void setAll_balance_total(String all_balance_total) {
            this.all_balance_total = all_balance_total;
        }

        public void setBalance_total(String balance_total) {
            this.balance_total = balance_total;
        }

        public void setFav_num(String fav_num) {
            this.fav_num = fav_num;
        }

        public void setLive_comment_num(String live_comment_num) {
            this.live_comment_num = live_comment_num;
        }

        public void setLive_people_num(String live_people_num) {
            this.live_people_num = live_people_num;
        }

        public void setShower_time_total(String shower_time_total) {
            this.shower_time_total = shower_time_total;
        }

        public void setUser_watch_num(String user_watch_num) {
            this.user_watch_num = user_watch_num;
        }
    }

    /**
     * One show record. Unlike Data, it does not implement Serializable.
     */
    public class LiveCenter {
        public String sender_num;
        public String starttime;
        public String live_comment_num;
        public String live_time;
        public String viewer_num;
        public String point;
        public String fans;
        /**
         * Defaults to "1" when no value is assigned.
         */
        public String type = "1";
        public String s_id;
        /**
         * Selection flag, false until a caller sets it.
         */
        public boolean isSel = false;
    }
}
