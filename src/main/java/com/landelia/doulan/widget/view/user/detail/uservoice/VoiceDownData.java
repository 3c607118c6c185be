/*
 * EventBus event carrying the local path of a downloaded voice clip.
 */
package com.landelia.doulan.widget.view.user.detail.uservoice;

import java.io.Serializable;

public class VoiceDownData implements Serializable {
    public String filepath;
}
