/*
 * Carries the LaBaItemData rows that LaBaMsgListActivity receives as an EventBus event.
 */
package com.landelia.doulan.module.message.activity.labahall;

import com.landelia.doulan.pojo.laba.LaBaItemData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 全部列表接口返回数据
 */
public class LabaListData implements Serializable{
    public ArrayList<LaBaItemData> list;
}
