/*
 * Serializable id and name pair, held as a list in User.yinxiang.
 */
package com.landelia.doulan.pojo.user;

import java.io.Serializable;

/*个人形象*/
public class YingXiang implements Serializable
{
    public String id;
    public String name;
}
