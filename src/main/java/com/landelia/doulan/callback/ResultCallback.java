/*
 * Two hooks, query and gift, each passing a ResponseResult.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.pojo.ResponseResult;

public interface ResultCallback {
    void onQueryResult(ResponseResult result);

    void onGiftResult(ResponseResult result);
}
