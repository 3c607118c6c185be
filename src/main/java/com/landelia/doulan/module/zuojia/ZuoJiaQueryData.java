/*
 * Event posted by ZuoJiaManager.requestQuery; it carries no fields.
 */
package com.landelia.doulan.module.zuojia;

import java.io.Serializable;

public class ZuoJiaQueryData implements Serializable {

}
