/*
 * Reuses the guard panel's UserListAdapter unchanged for the mixed panel; the list passed in goes
 * straight to the parent constructor.
 */
package com.landelia.doulan.widget.view.roomuser.mix.adapter;

import android.content.Context;

import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomshouhu.adapter.UserListAdapter;

import java.util.ArrayList;

/**
 * The room's guard list in the mixed user panel.
 */
public class ShouHuAdapter extends UserListAdapter {

    public ShouHuAdapter(Context context, ArrayList<RoomUser> list) {
        super(context, list);
    }
}
