/*
 * One region row with id, parent_id link, region type, pinyin and code, all as text.
 */
package com.landelia.doulan.pojo.city;

import java.io.Serializable;

public class City implements Serializable{
    public String id;
    public String region_name;
    public String parent_id;
    public String region_type;

    public String pinyin;
    public String code;
}
