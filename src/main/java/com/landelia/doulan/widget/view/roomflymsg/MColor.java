/*
 * Colour string applied to the characters from start up to end of a message.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import java.io.Serializable;

public class MColor implements Serializable {
    public String color;
    public int start;
    public int end;
}
