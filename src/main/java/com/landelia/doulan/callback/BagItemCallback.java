/*
 * Two hooks, use and discard, each handed the non-null MyBagCarItem that the action applies to.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.bag.pojo.MyBagCarItem;

public interface BagItemCallback {
    void onBagItemUse(@org.jetbrains.annotations.NotNull MyBagCarItem item);

    void onBagItemDiscard(@org.jetbrains.annotations.NotNull MyBagCarItem item);
}
