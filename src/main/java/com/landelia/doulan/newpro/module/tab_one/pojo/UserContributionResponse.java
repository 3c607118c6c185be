/*
 * Response result that lists contributors for one page. getData returns a Data holding a list of
 * Item rows plus total_count and total_page as Strings. Each Item holds a contributor's avatar,
 * gender, nickname, level, userid, money, totalcost, time and mark, all behind plain getters and
 * setters. Item is an inner class of the inner Data, so building one needs a Data instance, which
 * in turn needs a response.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

public class UserContributionResponse extends ResponseResult {
    /**
     * Null until set; getData hands back the stored reference itself.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {
        /**
         * The list is stored and returned by reference, so edits made through getList change this
         * Data.
         */
        private ArrayList<Item> list;
        /**
         * The paging totals are Strings; parse them before comparing page numbers.
         */
        private String total_count;
        private String total_page;

        public ArrayList<Item> getList() {
            return list;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getTotal_page() {
            return total_page;
        }

        public void setList(ArrayList<Item> list) {
            this.list = list;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(String total_page) {
            this.total_page = total_page;
        }

        /**
         * Unlike Data, Item does not implement Serializable.
         */
        public class Item {
            private String avatar;
            private String gender;
            private String mark;
            /**
             * money and totalcost are separate Strings with no link between them in this class.
             */
            private String money;
            private String nickname;
            private String time;
            private String totalcost;
            private String user_level;
            private String userid;

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }

            public String getMark() {
                return mark;
            }

            public String getMoney() {
                return money;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTime() {
                return time;
            }

            public String getTotalcost() {
                return totalcost;
            }

            public String getUser_level() {
                return user_level;
            }

            public String getUserid() {
                return userid;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTotalcost(String totalcost) {
                this.totalcost = totalcost;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
