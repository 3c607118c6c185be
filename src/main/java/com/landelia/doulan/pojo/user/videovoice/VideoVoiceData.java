/*
 * Holds a user's two showcase video ids with their cover image addresses and the address of an
 * audio recording.
 */
package com.landelia.doulan.pojo.user.videovoice;

import java.io.Serializable;

public class VideoVoiceData implements Serializable {

    // "vod_id1": "5",
    public String vod_id1;
    // 视频1封面图地址
    public String vod_img1;
    // "vod_id2": "6",
    public String vod_id2;
    // 视频2封面图地址
    public String vod_img2;
    // 音频地址
    public String record;
}
