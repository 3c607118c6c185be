/*
 * Serializable event carrying one pack's info to registered red pack layouts.
 */
package com.landelia.doulan.widget.view.redpack;

import com.landelia.live.entity.HBFInfo;

import java.io.Serializable;

public class NewRedPackData implements Serializable
{
    /*****发送红包的公共数据类*/
    public HBFInfo hbfInfo;
}
