package com.landelia.doulan.callback;

import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem;

/**
 * Buy, rent, or show the detail of a ZuoJiaItem.
 */
public interface ZuoJiaCallback {
    void onZuoJiaBuy(@j.b.a.d_2 ZuoJiaItem item);

    void onZuoJiaRent(@j.b.a.d_2 ZuoJiaItem item);

    void onZuoJiaDetail(@j.b.a.d_2 ZuoJiaItem item);
}
