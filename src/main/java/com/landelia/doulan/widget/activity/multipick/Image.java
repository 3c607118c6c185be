/*
 * Serializable record for one picture from the media store: path, display name, time in
 * milliseconds and a selected flag. Equality goes by path alone, ignoring case, so list lookups
 * find an image by its file.
 */
package com.landelia.doulan.widget.activity.multipick;

import java.io.Serializable;

/**
 * Image model class
 */
@SuppressWarnings("serial")
public class Image implements Serializable
{

    // 图片的路径
    public String path;

    // 图片的名字
    public String name;

    // 图片添加的时间（毫秒）
    public long time;

    // 该图片是否被选中
    public boolean selected;

    public boolean isItem = false;

    @Override
    public boolean equals(Object o)
    {
        try
        {
            // A null argument returns false; an argument of another type falls through the catch
            // to identity comparison.
            Image other = (Image) o;
            if (other == null)
            {
                return false;
            }

            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e)
        {
            e.printStackTrace();
        }

        return super.equals(o);
    }

    public Image(String path, String name, long time)
    {
        this.path = path;
        this.name = name;
        this.time = time;
        this.selected = false;
        isItem = true;
    }

    public Image()
    {

    }

}
