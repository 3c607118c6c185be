package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse;

/**
 * Its data is annotated @Nullable, like the downloaded file in DownloadCallback.
 */
public interface StartRankCallback {
    void onStartRank(@org.jetbrains.annotations.Nullable StartRankResponse.Data data);
}
