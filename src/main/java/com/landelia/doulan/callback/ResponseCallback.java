package com.landelia.doulan.callback;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * Both success and failure carry a ResponseResult.
 */
public interface ResponseCallback {
    void onSuccess(@j.b.a.d_2 ResponseResult response);
    void onFailure(@j.b.a.d_2 ResponseResult response);
}
