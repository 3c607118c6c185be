package com.landelia.doulan.bean;

import d.a.b.a;

import java.io.Serializable;

/**
 * Implements a; getPickerViewText is the one method it overrides here.
 */
public class OptionLevelItem implements Serializable, a {
    private String level;

    public String getLevel() {
        return level;
    }

    /**
     * Shows the level unchanged; returns null if level was never set.
     */
    @Override
    public String getPickerViewText() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
