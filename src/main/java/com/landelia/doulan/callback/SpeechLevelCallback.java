/*
 * Speech-level listener. The list arrives as a non-null SpeekLevelListResponse, and the set and
 * update outcomes each come as a non-null ResponseResult.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.SpeekLevelListResponse;
import com.landelia.doulan.pojo.ResponseResult;

public interface SpeechLevelCallback {
    void onSpeechLevelList(@org.jetbrains.annotations.NotNull SpeekLevelListResponse response);

    void onSetSpeechLevel(@org.jetbrains.annotations.NotNull ResponseResult result);

    void onLevelUpdate(@org.jetbrains.annotations.NotNull ResponseResult result);
}
