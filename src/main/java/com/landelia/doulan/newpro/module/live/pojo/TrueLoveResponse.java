/*
 * Gson model of the headline reply. data carries one record with flat gift, money and room fields,
 * plus two nested Person objects of the same shape. All values are kept as strings.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * The details of a headline ("true love"): who sent which gift to which anchor and how long it
 * stays up.
 */
public class TrueLoveResponse extends ResponseResult {

    public Data data;

    public static class Data {
        public String id;
        public String love_time;
        public String gift_title;
        public String gift_img;
        public String gift_num;
        public String money;
        public String shower_user_id;
        public String roomnumber;
        public Person user;
        public Person shower;
    }

    public static class Person {
        public String userid;
        public String nickname;
        public String avatar;

        /**
         * Only avatar has a getter; the other Person fields are read directly.
         */
        public String getAvatar() {
            return avatar;
        }
    }
}
