/*
 * Serializable result type for a ZuoJia purchase; it holds no fields.
 */
package com.landelia.doulan.module.zuojia;

import java.io.Serializable;

public class ZuoJiaBuyResult implements Serializable{

}
