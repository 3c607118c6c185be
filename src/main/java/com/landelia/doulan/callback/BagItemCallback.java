package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagCarItem;

/**
 * Use or discard an item from the bag.
 */
public interface BagItemCallback {
    void onBagItemUse(@j.b.a.d_2 MyBagCarItem item);

    void onBagItemDiscard(@j.b.a.d_2 MyBagCarItem item);
}
