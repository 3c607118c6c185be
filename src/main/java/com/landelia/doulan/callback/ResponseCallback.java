/*
 * General success and failure pair, each given a non-null ResponseResult to inspect.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.pojo.ResponseResult;

public interface ResponseCallback {
    void onSuccess(@org.jetbrains.annotations.NotNull ResponseResult response);
    void onFailure(@org.jetbrains.annotations.NotNull ResponseResult response);
}
