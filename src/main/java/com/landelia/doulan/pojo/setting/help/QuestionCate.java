/*
 * Serializable pair of a category id and its display name.
 */
package com.landelia.doulan.pojo.setting.help;

import java.io.Serializable;

public class QuestionCate implements Serializable
{
    public String cateid;
    public String name;
}
