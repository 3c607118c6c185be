/*
 * Serializable holder of one string field, time, null until assigned.
 */
package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

//上麦成功
public class ShangMaiData implements Serializable {

    public String time;
}
