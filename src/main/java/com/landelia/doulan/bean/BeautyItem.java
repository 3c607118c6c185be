/*
 * Mutable entry for one beauty option; sel starts false and num and type start at 0 until set.
 */
package com.landelia.doulan.bean;

public class BeautyItem {

    public String makeupType;

    public String name;

    public boolean sel = false;

    // 里面使用的图片不一样  所以只能供数据源了
    public int img;

    public int selImg;

    public int num = 0;

    public String pic_path;

    public String model_path;

    public int type = 0;

}
