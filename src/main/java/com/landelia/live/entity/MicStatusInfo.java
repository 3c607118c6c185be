/*
 * Serializable state holder with two user lists and a list of status strings; the static helpers
 * test one status string against the constant codes.
 */
package com.landelia.live.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MicStatusInfo implements Serializable {

    public static final String LOCK = "1";
    public static final String VOICE = "2";
    public static final String MUTE = "4";
    public static final String DEFAULT = "";

    public ArrayList<User> users;
    public ArrayList<User> waitusers;
    public ArrayList<String> status;

    /**
     * Calling equals on the constant makes a null argument return false, and the empty DEFAULT
     * code matches none of the three checks.
     */
    public static boolean isLock(String data) {
        return LOCK.equals(data);
    }

    public static boolean isVoice(String data) {
        return VOICE.equals(data);
    }

    public static boolean isMute(String data) {
        return MUTE.equals(data);
    }

    public static class User implements Serializable {
        public String nickname;
        public String usernumber;
        public String voice;
        public String mute;
        public String avatar_update_time;
        public String userid;
    }
}
