/*
 * Carries the position and message top-bar item of one selection in the message top list.
 */
package com.landelia.doulan.module.message.topview;

import com.landelia.doulan.pojo.message.top.MessageTopItem;

import java.io.Serializable;

/*
* 消息中顶部列表项选中
* **/
public class ItemSelectData implements Serializable{
    public int position;
    public MessageTopItem item;
}
