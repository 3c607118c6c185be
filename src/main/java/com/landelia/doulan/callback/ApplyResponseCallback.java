/*
 * Reports the outcome of an apply request through separate success and failure methods, each given
 * a non-null ResponseResult.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.pojo.ResponseResult;

public interface ApplyResponseCallback {
    void onApplySuccess(@org.jetbrains.annotations.NotNull ResponseResult result);

    void onApplyFailure(@org.jetbrains.annotations.NotNull ResponseResult result);
}
