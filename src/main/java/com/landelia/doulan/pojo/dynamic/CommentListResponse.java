/*
 * Response that carries a list of comments in data, on top of the shared fields of ResponseResult.
 */
package com.landelia.doulan.pojo.dynamic;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 评论列表的response
 */
public class CommentListResponse extends ResponseResult {

    public ArrayList<CommentItem> data;
}
