/*
 * Shared constants: the database file name, integer codes for the four message kinds (text,
 * picture, audio, gift), and string codes for the two notification kinds.
 */
package com.landelia.smack.config;

import java.io.Serializable;

public class XmppConstant implements Serializable{

    // 数据库名称
    public final static String DBNAME ="xmppdb";
    // 文本消息
    public final static int MESSAGE_TYPE_TXT =0;
    // 图片消息
    public final static int MESSAGE_TYPE_PIC =1;
    // 语音消息
    public final static int MESSAGE_TYPE_AUDIO =2;
    // 礼物消息
    public final static int MESSAGE_TYPE_GIFT =3;

    // 系统通知
    public final static String NOTIFY_TYPE_NOTICE ="2";
    // 直播间通知
    public final static String NOTIFY_TYPE_LIVE ="1";
}
