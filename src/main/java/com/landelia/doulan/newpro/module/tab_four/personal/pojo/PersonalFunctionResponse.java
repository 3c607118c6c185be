/*
 * Extends ResponseResult by adding data, a list of PersonalFunctionItem entries.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class PersonalFunctionResponse extends ResponseResult
{
    public ArrayList<PersonalFunctionItem> data;

}
