/*
 * Holds a server reply extending ResponseResult whose data wraps a list of Item records. Each
 * record carries an entry's id, title, text, media and the profile of its poster. An item keeps
 * two image lists next to a video flag and address, and a caller picks image or video display from
 * the isvideo text. There are two separate profile pairs, nickname/avatar and c_nickname/c_avatar.
 * Nothing fills defaults, so any level may be null until set.
 */
package com.landelia.doulan.newpro.module.tab_three.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的 点赞 和 评论 对象
 */

public class LikeOrCommentResponse extends ResponseResult {


    private ListDao data;

    public ListDao getData() {
        return data;
    }

    public void setData(ListDao data) {
        this.data = data;
    }

    /**
     * A non-static inner class of the response; creating one directly requires an enclosing
     * LikeOrCommentResponse.
     */
    public class ListDao{


        /**
         * The getter hands out this list object itself, so changes made by callers show in the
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
         * An inner class of ListDao, so each instance holds an implicit reference to the ListDao
         * that created it.
         */
        public class Item implements Serializable{

            /**
             * id
             */
            private String photoid;
            /**
             * 照片通知
             */
            private String title;
            /**
             * 照片或心情内容
             */
            private String content;
            /**
             * 用户ID
             */
            private String userid;
            /**
             * 是否是视频
             */
            private String isvideo;
            /**
             * 视频地址
             */
            private String video_address;
            /**
             * 添加时间
             */
            private String addtime;
            /**
             * This nickname and avatar pair is separate from c_nickname and c_avatar further down;
             * setting one pair leaves the other untouched.
             */
            private String nickname;
            private String avatar;
            /**
             * 照片
             */
            private List<String> imgs;
            /**
             * Kept as its own list and not derived from imgs, so nothing here makes it match imgs
             * in length or order.
             */
            private List<String> imgs_thumb;
            /**
             * 路径
             */
            private String path;

            /**
             * c_avatar and c_nickname are declared around their accessors, away from the fields
             * above, but work the same way.
             */
            private String c_avatar;

            public String getC_avatar() {
                return c_avatar;
            }

            public void setC_avatar(String c_avatar) {
                this.c_avatar = c_avatar;
            }

            public String getC_nickname() {
                return c_nickname;
            }

            public void setC_nickname(String c_nickname) {
                this.c_nickname = c_nickname;
            }

            private String c_nickname;

            public String getPhotoid() {
                return photoid;
            }

            public void setPhotoid(String photoid) {
                this.photoid = photoid;
            }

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

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            /**
             * The flag is stored as text, so callers compare its string value rather than test a
             * boolean.
             */
            public String getIsvideo() {
                return isvideo;
            }

            public void setIsvideo(String isvideo) {
                this.isvideo = isvideo;
            }

            public String getVideo_address() {
                return video_address;
            }

            public void setVideo_address(String video_address) {
                this.video_address = video_address;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Returns the stored list itself, so edits by the caller change this item; the result
             * is null if the list was never set.
             */
            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public List<String> getImgs_thumb() {
                return imgs_thumb;
            }

            public void setImgs_thumb(List<String> imgs_thumb) {
                this.imgs_thumb = imgs_thumb;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

    };

}
