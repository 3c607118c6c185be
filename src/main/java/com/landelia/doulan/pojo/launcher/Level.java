/*
 * One level entry; min, max and level are strings, so any range check needs parsing first.
 */
package com.landelia.doulan.pojo.launcher;

import java.io.Serializable;

public class Level implements Serializable
{
    public String id;
    public String name;
    public String min;
    public String max;
    public String img;
    public String type;
    public String level;
}
