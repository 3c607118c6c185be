/*
 * Event posted by ZuoJiaManager.postNotify; it carries no fields.
 */
package com.landelia.doulan.module.zuojia;

import java.io.Serializable;

public class ZuoJiaNotifyData implements Serializable {

}
