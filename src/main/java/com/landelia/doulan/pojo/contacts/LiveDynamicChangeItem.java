/*
 * Holds one posted entry with text, images, video fields and its author User, plus the
 * ResponseResult status fields it inherits, all kept as text. Its helpers turn these strings into
 * display decisions. The kind checks turn on vod_id and id: an empty vod_id means a picture,
 * otherwise a non-empty id means isVideo and an empty id means isLiving. Exactly one of isPic,
 * isVideo and isLiving holds for any entry. Numeric strings are parsed on demand, and a parse
 * failure gives 0 or false.
 */
package com.landelia.doulan.pojo.contacts;

import android.text.TextUtils;

import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.util.HttpClient;

public class LiveDynamicChangeItem extends ResponseResult {
    public String created_at;
    public String content;
    public String name;
    public String id;
    public String user_id;
    public ArrayList<String> imgs;
    public String post_top;
    public String post_bottom;
    public String post_top_img;
    public String post_bottom_img;
    public String post_share_name;
    public String post_share_desc;
    public String post_share_image;
    public ArrayList<String> imgs_thumb;
    public String is_top;
    public String type;
    public String like_num;
    public String view_num;
    public String comment_num;
    public User user;
    public String iszan;
    public String img;

    public String haoma_top;
    public String haoma_bottom;

    public String top_total;

    /**
     * Returns top_total minus is_top: "5" and "2" give 3. A null or non-numeric value in either
     * field gives 0.
     */
    public long getTopUsing(){
        try {
            return (Long.valueOf(top_total) - Long.valueOf(is_top));
        } catch (Exception e){
        }
        return 0;
    }

    // 视频相关
    public String photo_cost;
    public String photo_type;
    public String vod_id;
    public String notfree;
    public String viewer_source;
    public String room_num;
    public String is_buy;

    /**
     * created_at is whole seconds as text: "12" becomes 12000 ms, and anything unparsable becomes
     * 0.
     */
    public long getCreateTimeMS() {
        try {
            long value = Long.valueOf(created_at);
            return value * 1000;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Falls back to imgs when no thumbnails were sent; both lists can be null.
     */
    public ArrayList<String> getImgs_thumb(){
        if (imgs_thumb == null){
            return imgs;
        }
        return imgs_thumb;
    }

    public boolean isVideo() {
        return !TextUtils.isEmpty(vod_id) && !TextUtils.isEmpty(id);
    }

    public boolean isPic(){
        return TextUtils.isEmpty(vod_id);
    }

    /**
     * With no images, user must be non-null, since its live_banner becomes the cover.
     */
    public String getVideoCover() {
        if (imgs == null || imgs.size() == 0){
            return ApiUrls.getFullImageUrl(user.live_banner);
        }
        return ApiUrls.getFullImageUrl(imgs.get(0));
    }
    
    public boolean isZan() {
    	if ("1".equals(iszan)) {
    		return true;
		}
    	return false;
    }
    
    public boolean isText() {
    	return "text".equals(photo_type);
    }
    
    /**
     * True only when is_top parses to a number above zero: "3" gives true, while "0", an empty
     * value or "x" give false.
     */
    public boolean isVideoTopUsing() {
    	if (HttpClient.isEmpty(is_top)) {
    		return false;
		}
    	try {
			long val = Long.valueOf(is_top);
			if (val > 0) {
				return true;
			}
		} catch (Exception e) {
		}
    	return false;
    }

    public boolean isLiving() {
        return TextUtils.isEmpty(id) && !TextUtils.isEmpty(vod_id);
    }

    public boolean isUpLoad(){
        return "video_upload".equals(photo_type);
    }

    public boolean isRecord(){
        return "video_record".equals(photo_type);
    }

    /**
     * The lock shows only when notfree is "1" and the viewer is neither the author nor marked with
     * is_buy "1". The author check compares userid with UserCache's cached user, so in that branch
     * user and user.userid must be non-null.
     */
    public boolean needShowLock() {
        if ("1".equals(notfree)){
            // 付费
            if (user.userid.equals(UserCache.getInstance().getCache().userid)){
                return false;
            }
            if ("1".equals(is_buy)){
                return false;
            }
            return true;
        }
        return false;
    }
}
