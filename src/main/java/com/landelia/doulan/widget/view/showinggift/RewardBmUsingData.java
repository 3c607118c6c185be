/*
 * Carries one flag, set in the constructor, to subscribers of this event type.
 */
package com.landelia.doulan.widget.view.showinggift;

import java.io.Serializable;

/**
 * 通知打赏的动画可以用了
 */
public class RewardBmUsingData implements Serializable {
    public boolean add;

    public RewardBmUsingData(boolean add) {
        this.add = add;
    }
}
