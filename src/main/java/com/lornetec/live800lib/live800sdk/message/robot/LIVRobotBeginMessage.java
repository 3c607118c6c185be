/*
 * Robot content carrying the robot information bean from LIVRobotBeginRequest. robotInfo stays
 * null until setRobotInfo is called, and the only other state is the routing info inherited from
 * LIVRobotMessage.
 */
package com.lornetec.live800lib.live800sdk.message.robot;

import com.lornetec.live800lib.live800sdk.request.LIVRobotBeginRequest;

public class LIVRobotBeginMessage extends LIVRobotMessage {

    private LIVRobotBeginRequest.RobotInfoBean robotInfo;

    public LIVRobotBeginMessage() {
    }

    public LIVRobotBeginRequest.RobotInfoBean getRobotInfo() {
        return robotInfo;
    }

    public void setRobotInfo(LIVRobotBeginRequest.RobotInfoBean robotInfo) {
        this.robotInfo = robotInfo;
    }
}
