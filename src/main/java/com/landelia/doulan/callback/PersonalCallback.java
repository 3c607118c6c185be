/*
 * Listener for a personal page. It receives a non-null PersonalListResponse, a no-argument
 * refresh, and four action outcomes (follow, unfollow, block and report), each as a non-null
 * ResponseResult.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse;
import com.landelia.doulan.pojo.ResponseResult;

public interface PersonalCallback {
    void onPersonalList(@org.jetbrains.annotations.NotNull PersonalListResponse response);

    void onPersonalRefresh();

    void onFollowResult(@org.jetbrains.annotations.NotNull ResponseResult response);

    void onUnfollowResult(@org.jetbrains.annotations.NotNull ResponseResult response);

    void onBlockResult(@org.jetbrains.annotations.NotNull ResponseResult response);

    void onReportResult(@org.jetbrains.annotations.NotNull ResponseResult response);
}
