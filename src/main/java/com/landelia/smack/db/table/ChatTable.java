/*
 * Maps one row of table_chat. Deleting its conversation row cascades to its messages, and
 * conversation_id is indexed for that link.
 */
package com.landelia.smack.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One message of a conversation. type is one of XmppConstant.MESSAGE_TYPE_*; issend marks the
 * messages sent from here and success whether sending worked; interval is a voice length in ms.
 */
@Entity(tableName = "table_chat",
        foreignKeys = @ForeignKey(entity = Conversation.class, parentColumns = "id",
                childColumns = "conversation_id", onDelete = ForeignKey.CASCADE),
        indices = @Index("conversation_id"))
public class ChatTable implements Serializable {
    /**
     * Stays 0 until the row is inserted; ChatDaoImpl.insert then leaves it out so that SQLite
     * assigns the value.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Must name an existing conversation row because of the foreign key; receive sets it only
     * after storing the conversation.
     */
    @ColumnInfo
    public long conversation_id;
    @ColumnInfo
    public String remoteid;
    @ColumnInfo
    public String remotename;
    @ColumnInfo
    public String remoteavatar;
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
    public boolean issend;
    /**
     * Filled from the file extension and 0 when that value is absent or not a number.
     */
    @ColumnInfo
    public long interval;
    @ColumnInfo
    public boolean success;
    /**
     * The gift fields are filled only for gift messages in receive and stay null otherwise.
     */
    @ColumnInfo
    public String giftid;
    @ColumnInfo
    public String giftname;
    @ColumnInfo
    public String giftpic;
    @ColumnInfo
    public String giftcount;
}
