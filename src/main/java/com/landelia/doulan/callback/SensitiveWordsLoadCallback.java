/*
 * Listener for sensitive-word operations. The load delivers a SensitiveWordsResponse, while the
 * update, save, delete and error outcomes each arrive as a plain ResponseResult.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.SensitiveWordsResponse;
import com.landelia.doulan.pojo.ResponseResult;

public interface SensitiveWordsLoadCallback {
    void onSensitiveWordsLoaded(SensitiveWordsResponse response);

    void onSensitiveWordsUpdated(ResponseResult response);

    void onSensitiveWordsSaved(ResponseResult response);

    void onSensitiveWordsDeleted(ResponseResult response);

    void onSensitiveWordsError(ResponseResult response);
}
