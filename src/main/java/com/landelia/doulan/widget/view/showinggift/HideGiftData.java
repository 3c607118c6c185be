/*
 * Carries one view id, like GiftHideData, but as a separate event type.
 */
package com.landelia.doulan.widget.view.showinggift;

import java.io.Serializable;

/**
 * 播动画隐藏礼物
 */

public class HideGiftData implements Serializable {
    public int viewId;
}
