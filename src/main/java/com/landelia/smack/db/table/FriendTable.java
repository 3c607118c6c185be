/*
 * Maps one row of table_friend, with the user's id, number and nickname kept as text.
 */
package com.landelia.smack.db.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A friend of the user (kept for the chat lists).
 */
@Entity(tableName = "table_friend")
public class FriendTable implements Serializable {
    /**
     * SQLite assigns this value when the row is stored.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo
    public String userid;
    @ColumnInfo
    public String usernumber;
    @ColumnInfo
    public String nickname;
}
