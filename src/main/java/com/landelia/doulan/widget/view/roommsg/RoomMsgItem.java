/*
 * A serializable room chat message. type holds one of the codes PUB through FAN (0 to 12). The
 * remaining fields carry sender and target ids and names, gift data, level and fan-group strings,
 * styled text in content and content1, and measurements stored per item.
 */
package com.landelia.doulan.widget.view.roommsg;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import java.io.Serializable;

public class RoomMsgItem implements Serializable {

    public static final int PUB = 0;//公共的

    public static final int SYS = 1;//系统消息

    public static final int ALERT = 2;//警告

    public static final int SKK = 3;//禁言提示

    public static final int SGG = 4;//公告提示

    public static final int SFM = 5;//房管通知

    public static final int SAN = 6;//announcement

    public static final int WELCOME = 7;//欢迎语

    public static final int BYE = 8;//下麦

    public static final int VERBOSE = 9;//公告

    public static final int SVGA = 10;//云播放

    public static final int TUYA = 11;//土豪进场

    public static final int FAN = 12;//守护登场

    /**
     * Expected to be one of the constants above; nothing in this class checks the range.
     */
    public int type;

    public long receiveTime;

    public String exp;

    public String guard;

    public String isAdmine;//是否是房管

    public String svga_assets_path;

    public String fansGroupLevel;

    public String fansGroupName;

    public String is_fav;//是否是关注

    public String usercate;//用户类型

    public SpannableStringBuilder content;

    /**
     * Kept as a separate SpannableString next to the content builder; neither one is derived from
     * the other here.
     */
    public SpannableString content1;

    public float allWidth;

    public String giftid;

    public String userid;

    public String name;

    public String toId;

    public String toname;

    public String giftCount;

    public String attache;//连击数

    //等级相关
    public String level;

    public String user_level;

    public String shower_level;

    public String costumImg;

    public float costumImgh;//测量后的高度

    /**
     * Starts true for every new item; callers clear it for owner or admin messages.
     */
    public boolean canclick = true;//房主、管理员不能被点击

    /**
     * nameWidth, toNameWidth and marginLeft start at zero until a caller assigns them.
     */
    public int nameWidth = 0;

    public int toNameWidth = 0;

    public float marginLeft = 0;

    public boolean sel = false;
}
