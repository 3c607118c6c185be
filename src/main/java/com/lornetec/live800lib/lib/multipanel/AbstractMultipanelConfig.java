/*
 * Holds a multipanel's fixed row and column counts and its replaceable list of button beans, and
 * leaves drawing a button's icon and name to subclasses.
 */
package com.lornetec.live800lib.lib.multipanel;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多面板的行列数和按钮
 */
public abstract class AbstractMultipanelConfig {
    private final int rowCount;
    private final int columnCount;
    /**
     * Starts as an empty list rather than null, so size and bounds checks work before any buttons
     * are set.
     */
    private List<MultipanelBean> multipanelBeans = new ArrayList<>();

    public AbstractMultipanelConfig(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public List<MultipanelBean> getMultipanelBeans() {
        return multipanelBeans;
    }

    /**
     * Stores the given list itself. It must not be null, since readers call size on it directly.
     */
    public void setMultipanelBeans(List<MultipanelBean> multipanelBeans) {
        this.multipanelBeans = multipanelBeans;
    }

    public abstract void loadDisplayFile(Context context, ImageView imageView, TextView textView, int relDrawable, int relName);
}
