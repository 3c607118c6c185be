/*
 * Serializable help question entry with an id, a type, a title and a detail url.
 */
package com.landelia.doulan.pojo.setting.help;

import java.io.Serializable;

public class QuestionData implements Serializable
{
    public String id;
    public String type;
    public String  title;
    //问题的详细网页网址
    public String url;
}
