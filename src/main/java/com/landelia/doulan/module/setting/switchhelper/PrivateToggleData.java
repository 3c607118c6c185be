/*
 * Holds the privacy switch state, posted on EventBus after each reply or network failure.
 */
package com.landelia.doulan.module.setting.switchhelper;

import java.io.Serializable;

public class PrivateToggleData implements Serializable {
    public boolean isOn;
}
