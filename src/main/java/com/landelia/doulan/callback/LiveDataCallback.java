/*
 * Two hooks that deliver a FinishLiveDataResponse and a WatchRankResponse, neither annotated for
 * nullability.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.FinishLiveDataResponse;
import com.landelia.doulan.bean.WatchRankResponse;

public interface LiveDataCallback {
    void onFinishLiveData(FinishLiveDataResponse response);
    void onWatchRank(WatchRankResponse response);
}
