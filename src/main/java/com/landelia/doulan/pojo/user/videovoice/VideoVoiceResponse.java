/*
 * Server response wrapping a single VideoVoiceData payload.
 */
package com.landelia.doulan.pojo.user.videovoice;

import com.landelia.doulan.pojo.ResponseResult;

public class VideoVoiceResponse extends ResponseResult {
    public VideoVoiceData data;
}
