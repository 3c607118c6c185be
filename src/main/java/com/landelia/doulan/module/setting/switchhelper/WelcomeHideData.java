/*
 * Holds the state for setWelcomeHide, posted on EventBus after each reply or network failure.
 */
package com.landelia.doulan.module.setting.switchhelper;

import java.io.Serializable;

public class WelcomeHideData implements Serializable{
    public boolean isOn;
}
