/*
 * Launch-screen response with two lists: ImgItem entries in imgs and plain strings in data.
 */
package com.landelia.doulan.pojo.launcher;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/*
 * 启动界面的图片
 */
public class LauncerImgResponse extends ResponseResult {
     public ArrayList<ImgItem> imgs;
      public ArrayList<String> data;
}
