/*
 * Notice count response; the count arrives as the string data.
 */
package com.landelia.doulan.pojo.message;

import com.landelia.doulan.pojo.ResponseResult;

/*
 *消息列表数量
 */

public class NoticeNumResponse extends ResponseResult {
    public  String data;
}
