/*
 * Serializable question entry that carries its own type id and type name.
 */
package com.landelia.doulan.pojo.setting.help;

import java.io.Serializable;

public class QuestionItem implements Serializable
{
    public String id;

    public String typeid;

    public String typename;

    public String title;

    public String url;
}
