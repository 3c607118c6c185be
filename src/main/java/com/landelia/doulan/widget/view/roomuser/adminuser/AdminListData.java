/*
 * Serializable wrapper for a list of Admin entries; the list field is null until assigned.
 */
package com.landelia.doulan.widget.view.roomuser.adminuser;

import com.landelia.doulan.pojo.room.Admin;

import java.io.Serializable;
import java.util.ArrayList;

public class AdminListData implements Serializable {
    public ArrayList<Admin> admins;
}
