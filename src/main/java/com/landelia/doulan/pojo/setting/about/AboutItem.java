/*
 * Serializable entry with an id, a title and two address fields, url and http_address.
 */
package com.landelia.doulan.pojo.setting.about;

import java.io.Serializable;

public class AboutItem implements Serializable
{
    public String id;
    public String title;
    //跳转的网页url
    public String url;
    public String http_address;
}
