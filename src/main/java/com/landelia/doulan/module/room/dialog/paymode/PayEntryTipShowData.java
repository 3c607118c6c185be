/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.landelia.doulan.module.room.dialog.paymode;

import java.io.Serializable;

public class PayEntryTipShowData implements Serializable {
}
