package com.landelia.doulan.callback;

import com.landelia.doulan.bean.SpeekLevelListResponse;
import com.landelia.doulan.pojo.ResponseResult;

/**
 * Speech level list, the result of setting a level, and level update results.
 */
public interface SpeechLevelCallback {
    void onSpeechLevelList(@j.b.a.d_2 SpeekLevelListResponse response);

    void onSetSpeechLevel(@j.b.a.d_2 ResponseResult result);

    void onLevelUpdate(@j.b.a.d_2 ResponseResult result);
}
