package com.landelia.doulan.callback;

import com.landelia.doulan.bean.BlackListResponse;
import com.landelia.doulan.bean.BlackListStatusResponse;
import com.landelia.doulan.pojo.ResponseResult;

/**
 * Black list paging and loading, block status, and block and unblock results.
 */
public interface BlackListCallback {

    void onBlackListPage(@j.b.a.d_2 BlackListResponse response);

    /**
     * The id travels with the response, so the receiver can match the status to a user.
     */
    void onBlockStatusLoaded(@j.b.a.d_2 BlackListStatusResponse response, @j.b.a.d_2 String id);

    void onBlackListLoaded(@j.b.a.d_2 BlackListResponse response);

    /**
     * List errors and status errors have separate entry points.
     */
    void onBlackListError(@j.b.a.d_2 ResponseResult result);

    void onBlockStatusError(@j.b.a.d_2 ResponseResult result);

    void onBlockResult(@j.b.a.d_2 ResponseResult result);

    void onUnblockResult(@j.b.a.d_2 ResponseResult result);
}
