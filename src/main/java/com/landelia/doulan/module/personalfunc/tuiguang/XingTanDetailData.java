/*
 * Event payload holding one detail string that refreshes the promotion screen's detail text.
 */
package com.landelia.doulan.module.personalfunc.tuiguang;

import java.io.Serializable;

// 星探 - 数据改变通知接收
public class XingTanDetailData implements Serializable {

    public String detail;
}
