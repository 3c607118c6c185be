/*
 * Maps one row of table_conversation, holding a copy of the last message's fields so the list can
 * show it without reading table_chat. Fields marked @Ignore exist only on objects, never as
 * columns.
 */
package com.landelia.smack.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One private chat: the remote user and the last message, with the count of unread messages.
 * item_type, title and content are only for list rows made on the screen (1 the system notices,
 * 2 the collected strangers) and are not stored.
 */
@Entity(tableName = "table_conversation")
public class Conversation implements Serializable {
    /**
     * 0 means the row is not stored yet; receive inserts the row when the id is 0 and updates it
     * otherwise.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo
    public String remoteid;
    @ColumnInfo
    public String remotename;
    @ColumnInfo
    public String remoteavatar;
    /**
     * Goes up by one for each received message in receive.
     */
    @ColumnInfo
    public int unreadcount;
    @ColumnInfo
    public long time;
    @ColumnInfo
    public int type;
    @ColumnInfo
    public String text;
    @ColumnInfo
    public String file;
    @ColumnInfo
    public String latlng;
    @ColumnInfo
    public String giftid;
    @ColumnInfo
    public String giftname;
    @ColumnInfo
    public String giftpic;
    @ColumnInfo
    public String giftcount;
    /**
     * These fields are not columns of the table, so TableRows neither writes nor reads them.
     */
    @Ignore
    public int item_type;
    @Ignore
    public String title;
    @Ignore
    public String content;
}
