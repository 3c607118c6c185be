/*
 * Serializable play option with id, stake amount, title and rule text strings.
 */
package com.landelia.doulan.pojo.room.wan;

import java.io.Serializable;

public class WanItem implements Serializable {
    public String id;
    public String money;//   押注金额;
    public String title;//    玩法标题;
    public String introduce;//    玩法说明;

}
