/*
 * Builds the "laba" element sent with private messages, with nickname, avatartime, userid,
 * roomnumber and time children. When a message is received, only the nickname child is read, and
 * it becomes the stored remote name.
 */
package com.landelia.smack.extension;

/**
 * The sender's name, avatar time and room carried with every private message.
 */
public class LabaMessageExtension extends SimpleExtension {

    public static final String ELEMENT = "laba";

    public LabaMessageExtension() {
        super(ELEMENT);
    }

    /**
     * XmppCache.receive reads this back as the conversation's remote name, and a message without
     * it keeps the stored name.
     */
    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public void setAvatarTime(String avatarTime) {
        put("avatartime", avatarTime);
    }

    public void setUserId(String userId) {
        put("userid", userId);
    }

    public void setRoomNumber(String roomNumber) {
        put("roomnumber", roomNumber);
    }

    public void setTime(String time) {
        put("time", time);
    }
}
