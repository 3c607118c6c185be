/*
 * Describes one game entry, builds the web address used to open it, and reads full-screen mode
 * from the full flag.
 */
package com.landelia.doulan.pojo.game;

import com.landelia.doulan.config.ApiUrls;

import java.io.Serializable;

/**
 * 游戏item
 */
public class GameItem implements Serializable {
    public String gameid;
    public String name;
    public String icon;
    public String roomnumber;
    public String http_address;
    public String browser_url;
    public String height;
    public String touch_height;
    public String imgbig;


    /**
     * 是否全屏，为1表示全屏
     */
    public String full;

    public String room_count;

    public boolean isFullScreenGame() {
        return "1".equals(full);
    }

    /**
     * 获取用于游戏的Url
     */
    public String getRealGameUrl(String token, String userid, String userNumber, String gameRoomnumber) {
        // Joins the arguments as given into a query on ApiUrls.webBaseUrl and always appends
        // platform=android. A null argument appears as the text "null".
        String url = ApiUrls.webBaseUrl + "v2/goto_game_page?gameid=" + gameid + "&token=" + token + "&userid=" + userid + "&usernumber=" + userNumber + "&roomnumber=" + gameRoomnumber + "&platform=android";
        return url;
    }

    /**
     * 在线人数
     */
    public String online;

}
