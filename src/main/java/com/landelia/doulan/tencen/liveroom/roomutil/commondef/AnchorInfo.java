/*
 * Describes the other anchor of a PK or mic link through public fields. The constructor fills in
 * identity, avatar, stream url and the PC flag, and copies userName into nickname.
 */
package com.landelia.doulan.tencen.liveroom.roomutil.commondef;

/**
 * The other anchor of a PK or mic link: who it is and the stream to play.
 */
public class AnchorInfo {

    public String userid;
    public String roomnumber;
    public String userName;
    public String userAvatar;
    public String accelerateURL;
    public boolean isPc;
    public String nickname;
    /**
     * The constructor sets neither fans_name nor totalpoint, so both stay null until assigned.
     */
    public String fans_name;
    public String totalpoint;

    public AnchorInfo(String userid, String roomnumber, String userName, String userAvatar,
                      String accelerateURL, boolean isPc) {
        this.userid = userid;
        this.roomnumber = roomnumber;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
        this.isPc = isPc;
        this.nickname = userName;
    }
}
