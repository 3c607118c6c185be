/*
 * Holds one block-list record as received from the server: its own id, the owning user id,
 * timestamps as strings, and the blocked User in target.
 */
package com.landelia.doulan.pojo.user.black;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;

public class BlackListItem implements Serializable {
    // "id"
    public String id;
    // "user_id"
    public String user_id;
    // "created_at"
    public String created_at;
    // "updated_at"
    public String updated_at;
    // "target": {}
    public User target;
}
