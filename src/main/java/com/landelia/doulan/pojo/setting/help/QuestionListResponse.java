/*
 * Response carrying question categories in cate and questions in data, each as a separate list.
 */
package com.landelia.doulan.pojo.setting.help;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 *
 帮助列表api
 */
public class QuestionListResponse extends ResponseResult
{
    public ArrayList<QuestionCate> cate;

    public ArrayList<QuestionData> data;
}
