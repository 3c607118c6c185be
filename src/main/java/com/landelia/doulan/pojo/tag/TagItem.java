/*
 * Serializable tag with a name, an id, two gift fields, two image fields and a selected flag.
 */
package com.landelia.doulan.pojo.tag;

import java.io.Serializable;

public class TagItem implements Serializable {

    public String name;
    public String id;
    public String gift_name;
    public String gift_id;
    public String img;
    public String image;

    public boolean selected;
}
