/*
 * Serializable event carrying one service pack's info to registered service layouts.
 */
package com.landelia.doulan.widget.view.redpack;

import com.landelia.live.entity.HBFInfo;

import java.io.Serializable;

public class NewServiceRedPackData implements Serializable
{
    public HBFInfo hbfInfo;
}
