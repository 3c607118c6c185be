package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse;
import com.landelia.doulan.pojo.ResponseResult;

/**
 * Personal list paging, refresh, and the results of follow, unfollow, block and report.
 */
public interface PersonalCallback {
    /**
     * Delivers one loaded page of the personal list.
     */
    void onPersonalList(@j.b.a.d_2 PersonalListResponse response);

    void onPersonalRefresh();

    void onFollowResult(@j.b.a.d_2 ResponseResult response);

    void onUnfollowResult(@j.b.a.d_2 ResponseResult response);

    void onBlockResult(@j.b.a.d_2 ResponseResult response);

    void onReportResult(@j.b.a.d_2 ResponseResult response);
}
