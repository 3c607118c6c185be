/*
 * Wraps one level string so it can sit in a picker list, which reads its label through
 * getPickerViewText.
 */
package com.landelia.doulan.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class OptionLevelItem implements Serializable, IPickerViewData {
    private String level;

    public String getLevel() {
        return level;
    }

    /**
     * Returns level unchanged, so a null level gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
