/*
 * Listener for live-broadcast events. It receives a new-broadcast response, a plain message, a
 * LiveStateEvent paired with a message, a BeforeStartShowResult, an action result and a refresh
 * that carries no data.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveNewBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.pojo.ResponseResult;

public interface LiveStateCallback {
    void onNewBroadcast(LiveNewBroadcastResponse response);

    void onLiveMessage(String message);

    void onLiveStateEvent(LiveStateEvent liveStateEvent, String message);

    void onBeforeStartShow(BeforeStartShowResult result);

    /**
     * The productId comes with the result so the implementer can tell which product the outcome
     * concerns.
     */
    void onLiveActionResult(ResponseResult response,int productId);

    void onLiveRefresh();
}
