/*
 * Three actions on a shop item (buy, rent and detail), each handed the non-null ZuoJiaItem it
 * applies to.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem;

public interface ZuoJiaCallback {
    void onZuoJiaBuy(@org.jetbrains.annotations.NotNull ZuoJiaItem item);

    void onZuoJiaRent(@org.jetbrains.annotations.NotNull ZuoJiaItem item);

    void onZuoJiaDetail(@org.jetbrains.annotations.NotNull ZuoJiaItem item);
}
