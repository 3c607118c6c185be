/*
 * Collects the fan-feature events into one listener. Loading, empty and refresh carry no data. The
 * level, privilege, task, rank and task-progress loads each deliver their own response type,
 * toast, message and action pass a String, and failed and error pass a ResponseResult. No
 * parameter is annotated, so implementers should not assume a value is non-null.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.pojo.ResponseResult;

public interface FansCallback {
    void onFansLoading();

    void onFansEmpty();

    void onLevelLoaded(FansLevelResponse response);

    void onPrivilegeList(FansPrivilegeListResponse response);

    void onTaskList(FansTaskListResponse response);

    void onRankList(FansRankListResponse response);

    void onTaskProgress(FansTaskProgressListResponse response);

    void onFansRefresh();

    void onFansToast(String message);

    void onFansMessage(String message);

    void onFansFailed(ResponseResult response);

    void onFansAction(String message);

    void onFansError(ResponseResult response);
}
