/*
 * EventBus message posted by ZuoJiaApi.buyHorse, with hide set, after a successful purchase.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo;

import java.io.Serializable;

public class ZuoJiaEvent implements Serializable {
    public boolean hide = false;
}
