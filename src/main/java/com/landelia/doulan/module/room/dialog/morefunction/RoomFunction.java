/*
 * A serializable record for one cell of the room function grid. The field function holds one of
 * the FUNCTION_ constants and name is the caption shown; the dialog adapter shows reson as the
 * icon while ison is true and resno otherwise.
 */
package com.landelia.doulan.module.room.dialog.morefunction;

import java.io.Serializable;

public class RoomFunction implements Serializable {

    /**
     * Codes that identify each entry. RoomFunctionDialog switches on them both to cache entries
     * and to dispatch taps, so each value must stay unique.
     */
    public static final int FUNCTION_ADMIN = 0;//管理员
    public static final int FUNCTION_CAMERA = 1;//镜头
    public static final int FUNCTION_BEAUTY = 2;//美颜
    public static final int FUNCTION_LIGHT = 3;//灯光
    public static final int FUNCTION_GIFTMUSIC = 4;//礼物音效
    public static final int FUNCTION_ANIMATE = 5;//礼物特效
    public static final int FUNCTION_BEAUTYOP = 6;//美颜设置
    public static final int FUNCTION_MIRROR = 7;//镜像
    public static final int FUNCTION_PAYMODE = 8;//付费模式
    public static final int FUNCTION_GAME = 9;//游戏
    public static final int FUNCTION_PK = 10;//pk
    public static final int FUNCTION_ANCHORMIC = 11;//主播开关麦
    public static final int FUNCTION_BEAUTYAR = 12;//ar
    public static final int FUNCTION_ANCHORVIDEO = 13;//主播视频
    public static final int FUNCTION_LXGB = 14;
    public static final int FUNCTION_SYSMSG = 15;//系统消息
    public static final int FUNCTION_REDPACK = 16;//红包
    public static final int FUNCTION_PAPER = 17;
    public static final int FUNCTION_SHARE = 18;//分享
    public static final int FUNCTION_EFFECT = 19;//特效设置
    public static final int FUNCTION_CONNECTION = 20;//连接
    public static final int FUNCTION_COMMENT = 21;//评论
    public static final int FUNCTION_GIFT = 22;//礼物
    public static final int FUNCTION_FONT = 23;//字体设置
    public static final int FUNCTION_REPORT=24;
    public static final int FUNTION_ANCHOR_HEART=25;
    public static final int FUNCTION_ALLOWANCE=26;//补贴
    public int function;
    public String name;
    public int resno;
    public int reson;
    /**
     * Set by the dialog's setters and read each time a grid cell is bound, to pick the icon.
     */
    public boolean ison;

    public RoomFunction(int function) {
        this.function = function;
    }
}
