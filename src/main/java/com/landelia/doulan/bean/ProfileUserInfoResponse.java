/*
 * Holds a user's profile reply: a DataDTO with counts and relation flags about that user, and a
 * nested UserInfoDTO with account, identity, level and personal fields. Both nested types are
 * static, so they can be created and filled without an outer instance, and every field is reached
 * through a getter and setter pair. Apart from the yinxiang list, every value is a String, so
 * counts and flags arrive as text and must be parsed or compared as strings. No setter validates,
 * converts or rejects null.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

public class ProfileUserInfoResponse extends ResponseResult{

    /**
     * Null until setData assigns it; getData does not create a default.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested, so new ProfileUserInfoResponse.DataDTO() works without a response instance.
     */
    public static class DataDTO {

        private UserInfoDTO user_info;
        /**
         * guanzhu, fensi, shouhu and zan are kept as text. A count of "12" must go through
         * Integer.parseInt before adding, and "" or null would make that call throw
         * NumberFormatException.
         */
        private String guanzhu;
        private String fensi;
        private String apply_state;
        /**
         * is_black, is_follow and is_live are string flags, not booleans. Test them with equals
         * against the expected text, not with ==, which compares references.
         */
        private String is_black;
        private String shouhu;
        private String is_follow;
        private String is_live;
        private String zan;

        /**
         * Declared apart from the fields above with its own getter and setter; nothing in this
         * class derives it from other fields.
         */
        private String last_reward;

        public String getLast_reward() {
            return last_reward;
        }

        public void setLast_reward(String last_reward) {
            this.last_reward = last_reward;
        }

        /**
         * Reads apply, which is declared below; Java lets methods refer to a field declared later
         * in the class.
         */
        public String getApply() {
            return apply;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        /**
         * Separate from apply_state, so setting one leaves the other untouched.
         */
        private String apply;

        /**
         * Returns the stored nested object, not a copy, so setters called on it change this
         * response.
         */
        public UserInfoDTO getUser_info() {
            return user_info;
        }

        /**
         * Stores the given reference. A null here makes getUser_info return null, so check it
         * before reading nested fields.
         */
        public void setUser_info(UserInfoDTO user_info) {
            this.user_info = user_info;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        public void setGuanzhu(String guanzhu) {
            this.guanzhu = guanzhu;
        }

        public String getFensi() {
            return fensi;
        }

        public void setFensi(String fensi) {
            this.fensi = fensi;
        }

        public String getApply_state() {
            return apply_state;
        }

        public void setApply_state(String apply_state) {
            this.apply_state = apply_state;
        }

        public String getIs_black() {
            return is_black;
        }

        public void setIs_black(String is_black) {
            this.is_black = is_black;
        }

        public String getShouhu() {
            return shouhu;
        }

        public void setShouhu(String shouhu) {
            this.shouhu = shouhu;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        /**
         * Static nested inside DataDTO, so ProfileUserInfoResponse.DataDTO.UserInfoDTO can be
         * built on its own.
         */
        public static class UserInfoDTO {

            /**
             * Each field declared here has a matching getter and setter below, but the accessors
             * follow a different order than the declarations.
             */
            private String gender;
            private String beibei_verify;
            private String nickname;
            private String userid;
            private String usertype;
            private String usernumber;
            private String avatar;
            private String push_video_add;
            private String user_level;

            private String person_verify;
            private String shower_level;


            private String mobile;
            /**
             * snsid and unionid are separate strings with separate accessors; neither is derived
             * from the other.
             */
            private String snsid;
            private String unionid;
            private String regtime;
            /**
             * user_level, shower_level and level are three separate fields with their own
             * accessors; reading one never falls back to another.
             */
            private String level;
            private String token;
            private String set_password;
            private String is_shower_auth;
            private String upload_cover;
            private String pass;
            private String truename;
            /**
             * truename and idcard are stored and returned as given, with no format check on
             * either.
             */
            private String idcard;
            private String apply_id;
            private String validate;
            /**
             * balance, totalcost, totalpoint and total_send_gift are strings. As text, "9" sorts
             * after "10", so parse them before ordering or summing.
             */
            private String balance;
            private String totalcost;
            private String totalpoint;
            private String isshowing;
            private String user_mark;
            /**
             * Stored separately from birthday; setBirthday does not touch this field.
             */
            private String birthday_display;
            /**
             * is_real_auth, person_verify, beibei_verify and is_shower_auth are separate flags,
             * each read and written on its own; none is computed from another.
             */
            private String is_real_auth;
            private String total_send_gift;

            /**
             * The only list-typed field; it stays null, not empty, when never set.
             */
            private List<String> yinxiang;
            private String gxqm;
            private String city;
            private String school;
            private String birthday;
            private String province;

            public String getGxqm() {
                return gxqm;
            }

            public void setGxqm(String gxqm) {
                this.gxqm = gxqm;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getTotal_send_gift() {
                return total_send_gift;
            }

            public void setTotal_send_gift(String total_send_gift) {
                this.total_send_gift = total_send_gift;
            }

            /**
             * Returns the stored list directly, so a caller that adds to it changes this object's
             * state.
             */
            public List<String> getYinxiang() {
                return yinxiang;
            }

            /**
             * Keeps the caller's list itself, so later changes to that list show through
             * getYinxiang.
             */
            public void setYinxiang(List<String> yinxiang) {
                this.yinxiang = yinxiang;
            }

            public String getIs_real_auth() {
                return is_real_auth;
            }

            public void setIs_real_auth(String is_real_auth) {
                this.is_real_auth = is_real_auth;
            }

            public String getPerson_verify() {
                return person_verify;
            }

            public void setPerson_verify(String person_verify) {
                this.person_verify = person_verify;
            }

            public String getShower_level() {
                return shower_level;
            }

            public void setShower_level(String shower_level) {
                this.shower_level = shower_level;
            }

            /**
             * Returns the value exactly as stored, with no masking or formatting applied.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getSnsid() {
                return snsid;
            }

            public void setSnsid(String snsid) {
                this.snsid = snsid;
            }

            public String getUnionid() {
                return unionid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }

            public String getRegtime() {
                return regtime;
            }

            public void setRegtime(String regtime) {
                this.regtime = regtime;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            /**
             * A String despite its flag-like name, so checks must compare text. getSet_password
             * returns null if the field was never filled.
             */
            public String getSet_password() {
                return set_password;
            }

            public void setSet_password(String set_password) {
                this.set_password = set_password;
            }

            public String getIs_shower_auth() {
                return is_shower_auth;
            }

            public void setIs_shower_auth(String is_shower_auth) {
                this.is_shower_auth = is_shower_auth;
            }

            public String getUpload_cover() {
                return upload_cover;
            }

            public void setUpload_cover(String upload_cover) {
                this.upload_cover = upload_cover;
            }

            public String getPass() {
                return pass;
            }

            public void setPass(String pass) {
                this.pass = pass;
            }

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            /**
             * apply_id lives in UserInfoDTO, while apply and apply_state live in DataDTO; nothing
             * here links them.
             */
            public String getApply_id() {
                return apply_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public String getValidate() {
                return validate;
            }

            public void setValidate(String validate) {
                this.validate = validate;
            }

            /**
             * Returns the raw text. Double.parseDouble gives 12.5 for "12.5" but throws
             * NullPointerException on null.
             */
            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getTotalcost() {
                return totalcost;
            }

            public void setTotalcost(String totalcost) {
                this.totalcost = totalcost;
            }

            public String getTotalpoint() {
                return totalpoint;
            }

            public void setTotalpoint(String totalpoint) {
                this.totalpoint = totalpoint;
            }

            /**
             * isshowing here and is_live on DataDTO are separate values; reading one says nothing
             * about the other.
             */
            public String getIsshowing() {
                return isshowing;
            }

            public void setIsshowing(String isshowing) {
                this.isshowing = isshowing;
            }

            public String getUser_mark() {
                return user_mark;
            }

            public void setUser_mark(String user_mark) {
                this.user_mark = user_mark;
            }

            public String getBirthday_display() {
                return birthday_display;
            }

            public void setBirthday_display(String birthday_display) {
                this.birthday_display = birthday_display;
            }


            /**
             * The getters from here on follow an order unrelated to the field list. When adding a
             * field, search by name so its accessor pair is not duplicated.
             */
            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getBeibei_verify() {
                return beibei_verify;
            }

            public void setBeibei_verify(String beibei_verify) {
                this.beibei_verify = beibei_verify;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * userid and usernumber are distinct fields; setUserid leaves usernumber unchanged.
             */
            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getUsernumber() {
                return usernumber;
            }

            public void setUsernumber(String usernumber) {
                this.usernumber = usernumber;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getPush_video_add() {
                return push_video_add;
            }

            public void setPush_video_add(String push_video_add) {
                this.push_video_add = push_video_add;
            }



            public String getUser_level() {
                return user_level;
            }

            /**
             * Overwrites with the given value, null included; no range check keeps it within any
             * level scale.
             */
            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }
        }
    }
}
