/*
 * Image entry: name, picture, link, and a separate localfile string.
 */
package com.landelia.doulan.pojo.launcher;

import java.io.Serializable;

public class ImgItem implements Serializable
{
    public String img_name;
    public String pic;
    public String url;

    public String localfile;
}
