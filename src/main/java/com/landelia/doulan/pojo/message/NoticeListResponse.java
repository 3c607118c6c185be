/*
 * Notice list response whose data holds the NoticeItem entries, one per notice.
 */
package com.landelia.doulan.pojo.message;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/*
 *消息列表
 */

public class NoticeListResponse extends ResponseResult {
    public ArrayList<NoticeItem> data;

}
