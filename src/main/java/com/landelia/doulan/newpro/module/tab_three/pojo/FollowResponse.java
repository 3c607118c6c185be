/*
 * Holds a server reply built on the ResponseResult base whose data wraps a list of user entry
 * records. The path runs from the response to ListDao to an ArrayList of Item. Nothing here fills
 * defaults, so any level can be null until it is set. Every Item field is a String, so ids,
 * gender, room number, creation time and the fav values arrive as text for callers to parse.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：我的爱好 和 对方的爱好返回对象
 */

public class FollowResponse extends ResponseResult {


    private ListDao data;

    public ListDao getData() {
        return data;
    }

    public void setData(ListDao data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing FollowResponse
     * instance.
     */
    public class ListDao{


        /**
         * The getter returns this list object itself, so a caller that modifies it changes the
         * response.
         */
        private ArrayList<Item> list;

        public ArrayList<Item> getList() {
            return list;
        }

        public void setList(ArrayList<Item> list) {
            this.list = list;
        }

        /**
         * An inner class of ListDao, so each instance carries an implicit reference to the ListDao
         * that created it.
         */
        public class Item implements Serializable{

            private String f_userid;
            private String userid;
            private String avatar;
            private String c_nickname;
            private String c_gender;
            private String c_room_number;
            /**
             * All user fields are plain strings with no checking; the setters store whatever they
             * receive, including null.
             */
            private String createTime;

            /**
             * fromSkyId, fav_me, fav_other and fv_userid are declared beside their accessors
             * rather than with the other fields, but behave the same as the rest.
             */
            public String getFromSkyId() {
                return fromSkyId;
            }

            public void setFromSkyId(String fromSkyId) {
                this.fromSkyId = fromSkyId;
            }

            private String fromSkyId;

            private String fav_me;

            public String getFav_me() {
                return fav_me;
            }

            public void setFav_me(String fav_me) {
                this.fav_me = fav_me;
            }

            public String getFav_other() {
                return fav_other;
            }

            public void setFav_other(String fav_other) {
                this.fav_other = fav_other;
            }

            private String fav_other;

            public String getFv_userid() {
                return fv_userid;
            }

            public void setFv_userid(String fv_userid) {
                this.fv_userid = fv_userid;
            }

            private String fv_userid;

            public String getF_userid() {
                return f_userid;
            }

            public void setF_userid(String f_userid) {
                this.f_userid = f_userid;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getC_nickname() {
                return c_nickname;
            }

            public void setC_nickname(String c_nickname) {
                this.c_nickname = c_nickname;
            }

            public String getC_gender() {
                return c_gender;
            }

            public void setC_gender(String c_gender) {
                this.c_gender = c_gender;
            }

            public String getC_room_number() {
                return c_room_number;
            }

            public void setC_room_number(String c_room_number) {
                this.c_room_number = c_room_number;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

        }

    };

}
