/*
 * Models one feed post as server strings and works out display decisions from them. The kind of
 * post comes from vod_id and id, the pinned state from is_top, and the like state from iszan. It
 * also decides whether a paid post stays locked for the cached user, and which thumbnail list and
 * cover image to show. Numbers are parsed only when asked for, and bad input falls back to 0 or
 * false.
 */
package com.landelia.doulan.pojo.dynamic;

import android.text.TextUtils;

import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.TextUtil;

/**
 * 动态列表的model
 */
public class DynamicItem extends ResponseResult {

    public String user_id;
    public String id;
    public String content;
    public ArrayList<String> imgs;
    public ArrayList<String> imgs_thumb;
    public String created_at;
    public User user;
    public String like_num;
    public String is_zan;
    /**
     * is_zan
     */
    public String iszan;

    public String comment_num;
    public String notfree;


    public String post_share_image;
    public String post_share_name;
    public String post_share_desc;


    /**
     * 是否已购买，为1表示已购买
     */
    public String is_buy;

    /**
     * 视频的id
     */
    public String vod_id;

    public String viewer_source;
    /**
     * 视频观看次数
     */
    public String view_num;
    /**
     * 置顶值，大于0表示置顶中
     */
    public String is_top;

    /**
     * 动态类型
     */
    public String photo_type;

    public String room_num;

    public String post_top;
    public String post_top_img;
    public String post_bottom;
    public String post_bottom_img;

    public String haoma_bottom;
    public String haoma_top;

    public String live_banner;
    public String name;

    public String photo_cost;

    /**
     * created_at为秒，转换为毫秒
     */
    public long getCreateTimeMS() {
        try {
            // A null or non-numeric created_at throws and lands in the catch, giving 0; "60" gives
            // 60000.
            long times = Long.valueOf(created_at);
            return times * 1000;
        } catch (Exception e) {
            return 0;
        }
    }


    public boolean isPic() {
        // A post with no vod_id is a picture post. With a vod_id, a non-empty id makes it a video
        // and an empty id makes it live, so isPic, isVideo and isLiving never hold at once.
        return TextUtils.isEmpty(vod_id);
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(vod_id) && !TextUtils.isEmpty(id);
    }

    public boolean isLiving() {
        return TextUtils.isEmpty(id) && !TextUtils.isEmpty(vod_id);
    }

    public boolean isVideoTopUsing() {
        if (TextUtil.isEmpty(is_top)) {
            return false;
        }
        try {
            // Only a parsed value above 0 counts as pinned. "0", negative values and non-numeric
            // text all return false.
            long topAtLong = Long.valueOf(is_top);
            if (topAtLong > 0) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public boolean isZan() {
        // Reads iszan, not is_zan; setIs_zan keeps the two fields in step.
        if ("1".equals(iszan)) {
            return true;
        } else {
            return false;
        }
    }

    public void setIs_zan(String isZan) {
        is_zan = isZan;
        // Copies the value into iszan so that isZan sees the update.
        iszan = is_zan;
    }

    public boolean needShowLock() {
        if ("1".equals(notfree)) {
            // For a paid post the author never sees the lock, and anyone else sees it until is_buy
            // is "1". Both user and the cached user must be present, since their userid fields are
            // read.
            if (user.userid.equals(UserCache.getInstance().getCache().userid)) {
                return false;
            }
            return !"1".equals(is_buy);
        } else {
            return false;
        }
    }

    public ArrayList<String> getImgs_thumb() {
        // Falls back to the full-size image list when the post has no thumbnail list.
        return imgs_thumb == null ? imgs : imgs_thumb;
    }

    public String getVideoCover() {
        if (imgs == null || imgs.size() == 0) {
            // With no images the cover is the author's live_banner, otherwise the first image.
            // Both go through ApiUrls.getFullImageUrl.
            return ApiUrls.getFullImageUrl(user.live_banner);
        }
        return ApiUrls.getFullImageUrl(imgs.get(0));
    }

    public boolean isText() {
        return "text".equals(photo_type);
    }

    public boolean isRecord() {
        return "video_record".equals(photo_type);
    }

    public boolean isUpLoad() {
        return "video_upload".equals(photo_type);
    }

    public long getTopUsing() {
        try {
            long topTotal = Long.valueOf(top_total);
            long topAt = Long.valueOf(is_top);
            // Returns top_total minus is_top, so 10 and 3 give 7. Either value missing or
            // non-numeric gives 0.
            return topTotal - topAt;
        } catch (Exception ignored) {
        }
        return 0;
    }

    public String top_total;
}
