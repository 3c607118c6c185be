/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.landelia.doulan.module.room.extra;

import java.io.Serializable;

public class PkValueData implements Serializable {
}
