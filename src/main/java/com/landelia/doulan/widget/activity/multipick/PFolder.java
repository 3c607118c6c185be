/*
 * Describes an image folder for a picker: name, path, cover image, item count and whether it is
 * chosen; equals compares paths ignoring case.
 */
package com.landelia.doulan.widget.activity.multipick;

import java.io.Serializable;

/**
 * 所有图片文件夹
 */
public class PFolder implements Serializable {
    public String name;
    public String path;
    public Image cover;
    public int count;
    public boolean isselected;

    @Override
    public boolean equals(Object o) {
        try {
            PFolder other = (PFolder)o;
            return path.equalsIgnoreCase(other.path);
        } catch(ClassCastException e) {
            e.printStackTrace();
        }

        return super.equals(o);
    }
}
