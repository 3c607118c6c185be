/*
 * A time string tagged through tag with one of the START, END or NOTIFY codes.
 */
package com.landelia.doulan.widget.view.roomgift;

import java.io.Serializable;

public class TimeData  implements Serializable
{
    public int tag;

    public static final int START=0;

    public static final int END=1;

    public static final int NOTIFY=2;

    public String time;
}
