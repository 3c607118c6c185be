/*
 * Holds a video's path, name, time and selection flag; two Video objects are equal when their
 * paths match ignoring case.
 */
package com.landelia.doulan.widget.activity.multipick;

import java.io.Serializable;

/**
 * 视频实体
 *
 */
public class Video implements Serializable {
    public String path;//地址
    public String name;//名称
    public long time;//时间
    public boolean selected;//是否被选择

    public Video(String path, String name, long dateTime) {
        this.path = path;
        this.name = name;
        this.time = dateTime;
        this.selected = false;
    }

    @Override
    public boolean equals(Object o) {
        try {
            Video obj = (Video) o;
            if (obj == null) {
                return false;
            } else {
                return this.path.equalsIgnoreCase(obj.path);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
