package com.landelia.doulan.module.room.dialog.paymode;

import java.io.Serializable;

/**
 * 付费模式弹窗
 */
public class PayEndTipShowData implements Serializable {
}
