/*
 * Holds the protect switch state, posted on EventBus after each reply or network failure.
 */
package com.landelia.doulan.module.setting.switchhelper;

import java.io.Serializable;

public class ProtectToggleData implements Serializable {
    public boolean isOn;
}
