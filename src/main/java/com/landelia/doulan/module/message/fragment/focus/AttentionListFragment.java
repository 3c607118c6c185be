/*
 * Shows the follow list of the signed-in user, by handing the cached own user id to the parent
 * list.
 */
package com.landelia.doulan.module.message.fragment.focus;

import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.user.friend.fragment.fav.FavListFragment;

/**
 * The users the logged in user follows.
 */
public class AttentionListFragment extends FavListFragment {

    public AttentionListFragment() {
        super(UserCache.getInstance().getCache().userid);
    }
}
