/*
 * Gathers the results of block-list operations into one listener. Page and full-list loads deliver
 * a BlackListResponse and a status query delivers a BlackListStatusResponse. Errors and the block
 * and unblock outcomes all arrive as a ResponseResult, and every parameter is annotated non-null.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.BlackListResponse;
import com.landelia.doulan.bean.BlackListStatusResponse;
import com.landelia.doulan.pojo.ResponseResult;

public interface BlackListCallback {

    void onBlackListPage(@org.jetbrains.annotations.NotNull BlackListResponse response);

    /**
     * The id comes with the status so the implementer can match the status to its entry.
     */
    void onBlockStatusLoaded(@org.jetbrains.annotations.NotNull BlackListStatusResponse response, @org.jetbrains.annotations.NotNull String id);

    void onBlackListLoaded(@org.jetbrains.annotations.NotNull BlackListResponse response);

    void onBlackListError(@org.jetbrains.annotations.NotNull ResponseResult result);

    void onBlockStatusError(@org.jetbrains.annotations.NotNull ResponseResult result);

    void onBlockResult(@org.jetbrains.annotations.NotNull ResponseResult result);

    void onUnblockResult(@org.jetbrains.annotations.NotNull ResponseResult result);
}
