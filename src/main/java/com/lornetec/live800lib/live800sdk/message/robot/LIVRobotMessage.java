/*
 * Abstract base for robot message content, adding one routing info object that is null until set
 * and is reached through getRoutingInfoBean and setRoutingInfoBean.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;

public abstract class LIVRobotMessage extends LIVMessageContent {
    /**
     * Evaluation flags as ints: LIVRobotSystemMessage keeps its needEva as an int, while other
     * subclasses hold needEvaluate as a String.
     */
    public static int NOT_NEED_EVA = 0;
    public static int NEED_EVA = 1;

    private RoutingInfo routingInfo;

    public LIVRobotMessage() {
    }

    public RoutingInfo getRoutingInfoBean() {
        return routingInfo;
    }

    public void setRoutingInfoBean(RoutingInfo routingInfo) {
        this.routingInfo = routingInfo;
    }
}
