/*
 * Serializable holder for a list of User objects.
 */
package com.landelia.doulan.module.userlist.search;

import com.landelia.doulan.pojo.user.User;

import java.io.Serializable;
import java.util.ArrayList;

public class KeySearchUsers implements Serializable {
    public ArrayList<User> list;

}
