/*
 * Event carrying a slot view's id; ShowingGiftRL frees that slot on receipt.
 */
package com.landelia.doulan.widget.view.showinggift;

import java.io.Serializable;

/**
 * 隐藏礼物
 */
public class GiftHideData implements Serializable {
    public int viewId;
}
