/*
 * Holds a video folder's name, path, cover video, count and selection flag; equals matches paths
 * ignoring case, which lets the picker merge videos by directory.
 */
package com.landelia.doulan.widget.activity.multipick;

import java.io.Serializable;

/**
 * 视频文件夹
 */
public class VFolder implements Serializable {
    public String name;
    public String path;
    public Video cover;
    public int count;
    public boolean isselected;

    @Override
    public boolean equals(Object o) {
        try {
            VFolder other = (VFolder)o;
            return path.equalsIgnoreCase(other.path);
        } catch(ClassCastException e) {
            e.printStackTrace();
        }

        return super.equals(o);
    }
}
