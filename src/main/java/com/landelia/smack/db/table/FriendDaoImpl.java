/*
 * Implements the friend DAO, which declares no methods, so the database passed in is not kept.
 */
package com.landelia.smack.db.table;

import androidx.room.RoomDatabase;

public final class FriendDaoImpl implements FriendDao {

    public FriendDaoImpl(RoomDatabase db) {
    }
}
