package com.landelia.smack.db.table;

/**
 * Access to table_friend.
 */
public interface FriendDao {
}
