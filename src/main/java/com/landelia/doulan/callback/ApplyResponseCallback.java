package com.landelia.doulan.callback;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * Success and failure of an apply request.
 */
public interface ApplyResponseCallback {
    void onApplySuccess(@j.b.a.d_2 ResponseResult result);

    void onApplyFailure(@j.b.a.d_2 ResponseResult result);
}
