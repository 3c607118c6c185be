/*
 * Models one entry of a live, video or post feed, keeping the server fields as raw strings and
 * adding helpers that turn them into flags, a timestamp and image URLs. Most checks compare a
 * field to a fixed literal with the literal first, so a null field yields false rather than an
 * exception. getVideoCover and getImgs_thumb choose between image sources, and getCreateTimeMS
 * converts the seconds string to milliseconds.
 */
package com.landelia.doulan.pojo.livelist;

import android.text.TextUtils;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.YingXiang;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;

public class LiveItem implements Serializable
{
    public String distance;
    public ArrayList<String> imgs_thumb;

    public boolean isLiving()
    {
        // The result is whatever HttpClient.isDateInSevenDay reports for endtime; this class does
        // no parsing of its own.
        return HttpClient.isDateInSevenDay(endtime);
    }

    public boolean isPic()
    {
        // True whenever vod_id is null or empty, so a text post without a vod_id also counts here;
        // test isText first when the two must be told apart.
        return TextUtils.isEmpty( vod_id );
    }


    public boolean isText()
    {
        return "text".equals( photo_type );
    }

    public boolean isUpLoad()
    {
        return "video_upload".equals( photo_type );
    }


    public boolean isRecord()
    {
        return "video_record".equals( photo_type );
    }

    public String type;

    public String viewer_source;

    public String usernumber;
    public String isPayMode; //1 密码群2 线下活动
    public String userid;
    public String user_id;
    public String id;
    public String nickname;
    public String avatar;
    public String gender;
    public String oto_status;

    public ArrayList<String> imgs;
    public String content;
    public String created_at;
    public String endtime;

    public String like_num;
    public String comment_num;
    public String view_num;
    public String showtitle;

    public User user;
    public User anchor;
    /**
     * Coordinates are kept as text, so the reader parses them to double.
     */
    public String lng; // Double
    public String lat; // Double
    public String location;

    public GameShowListCate native_cate; // 本地缓存

    public boolean native_isHead; // 本地缓存

    // 线上动态 相关
    public String iszan;
    public String post_bottom;
    public String post_top;
    public String post_top_img;
    public String post_bottom_img;
    public String photo_type;
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String vod_id;
    public String people_num;
    public String post_share_name;
    public String post_share_desc;
    public String post_share_image;

    public ArrayList<YingXiang> yinxiang;
    public String haoma_top;
    public String haoma_bottom;

    public long getCreateTimeMS()
    {
        long time = 0;
        try
        {
            // Long.valueOf throws on null or non-numeric text; the catch turns any such failure
            // into 0. For example, "1500" becomes 1500000.
            time = Long.valueOf( created_at );
        }
        catch( Exception e )
        {
            return 0;
        }
        return time * 1000;
    }

    public String getVideoCover()
    {
        // Uses the first imgs entry when the list has any items.
        if( imgs != null && imgs.size() != 0 )
        {
            return ApiUrls.getFullImageUrl( imgs.get( 0 ) );
        }

        // Falls back to the user's live_banner, so user must be non-null whenever imgs is null or
        // empty.
        return ApiUrls.getFullImageUrl( user.live_banner );
    }
    public ArrayList<String> getImgs_thumb(){
        // Prefers imgs_thumb and falls back to imgs; the result is null when both are null.
        return imgs_thumb==null?imgs:imgs_thumb;

    }

    /**
     * 是否为支付类型直播
     */
    public boolean isPayMode()
    {
        // Only "1" and "2" count. The field and the method share the name isPayMode, which Java
        // allows because fields and methods are looked up separately.
        return "1".equals( isPayMode ) || "2".equals( isPayMode );
    }

    public boolean isOtoFree()
    {
        // Only the exact text "0" counts as free.
        return "0".equals( oto_status );
    }

    public boolean isLiveItem()
    {
        return "live".equals( type );
    }

    public boolean isVideoLiving()
    {
        // This needs id to be empty while isVideo needs it set, so for a non-empty vod_id exactly
        // one of the two is true. When vod_id is empty, both are false.
        return TextUtils.isEmpty( id ) && !TextUtils.isEmpty( vod_id );
    }

    public boolean isVideoItem()
    {
        return "video".equals( type );
    }

    public boolean isZan()
    {
        // True only for the exact text "1", so null or any other value means not liked.
        if( "1".equals( iszan ) )
        {
            return true;
        }
        return false;
    }

    public boolean isVideo()
    {
        if( !TextUtils.isEmpty( vod_id ) && !TextUtils.isEmpty( id ) )
        {
            return true;
        }

        return false;
    }
}
