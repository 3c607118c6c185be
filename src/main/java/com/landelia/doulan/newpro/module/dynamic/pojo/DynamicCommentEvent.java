package com.landelia.doulan.newpro.module.dynamic.pojo;

import java.io.Serializable;

/**
 * 动态评论
 */
public class DynamicCommentEvent implements Serializable {


    /** 动态主键id **/
    public String photoId = "";

    /** 新增数量 **/
    public int count = 0;

    /** 评论id,是否是删除评论 **/
    public String commentId = "";

    //是否删除的是动态
    public boolean DynamicDel;


}
