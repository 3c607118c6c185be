/*
 * LaunchConfigLoader.start posts exactly one of these per call, with state set to STATE_FINISHED
 * or STATE_FAILED.
 */
package com.landelia.doulan.module.launch;

import java.io.Serializable;

/**
 * Posted on the event bus when the launch config request ends.
 */
public class ConfigEvent implements Serializable {

    public static final int STATE_FINISHED = 1;

    public static final int STATE_FAILED = 2;

    public int state;

    public ConfigEvent(int state) {
        this.state = state;
    }
}
