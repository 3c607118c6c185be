/*
 * Holds a text color and a text size. LinkSyncAdapter applies the size in SP units.
 */
package com.lornetec.live800lib.lib.imessage.config;

/**
 * 列表项文字的颜色和大小（sp）
 */
public class ItemConfig {
    private final int textColor;
    private final float textSize;

    public ItemConfig(int textColor, float textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
