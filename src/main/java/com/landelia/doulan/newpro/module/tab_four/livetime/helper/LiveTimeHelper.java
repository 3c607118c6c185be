/*
 * Two queries that each pass a path, parameters and the response type to EventRequest.post. The
 * helper keeps no state besides the application.
 */
package com.landelia.doulan.newpro.module.tab_four.livetime.helper;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.common.EventRequest;
import com.landelia.doulan.newpro.module.tab_four.livetime.pojo.MyLiveTimeResponse;
import com.landelia.doulan.newpro.module.tab_four.livetime.pojo.MyLiveTimeToDayResponse;

/**
 * The anchor's live time: the totals (MyLiveTimeResponse) and the days of a time range
 * (MyLiveTimeToDayResponse; null bounds ask for the default range).
 */
public class LiveTimeHelper {

    private Application application;

    public LiveTimeHelper(Application application) {
        this.application = application;
    }

    public void queryTotalTime() {
        EventRequest.post(application, ApiUrls.liveTimeTotalPath, null, MyLiveTimeResponse.class);
    }

    public void queryTimeRange(String startTime, String endTime) {
        // Both bounds are passed as the given strings, with no format check here.
        EventRequest.post(application, ApiUrls.liveTimePath, EventRequest.params("start_time", startTime, "end_time", endTime), MyLiveTimeToDayResponse.class);
    }
}
