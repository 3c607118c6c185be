package com.landelia.doulan.module.city.activity;

import java.io.Serializable;

/**
 * 城市数据加载完成后发送的事件,用于UI刷新
 */
public class CityListData implements Serializable {
}
