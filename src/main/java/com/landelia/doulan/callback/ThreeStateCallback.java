/*
 * Three no-argument hooks: enable, disable and switch.
 */
package com.landelia.doulan.callback;

public interface ThreeStateCallback {
    void onEnable();

    void onDisable();

    void onSwitch();
}
