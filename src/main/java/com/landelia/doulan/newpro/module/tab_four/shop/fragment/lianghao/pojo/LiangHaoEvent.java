/*
 * Event whose state flag, when true, makes BuyLiangHaoActivity report success and close.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo;

import java.io.Serializable;

public class LiangHaoEvent implements Serializable {
    public boolean state=false;
}
