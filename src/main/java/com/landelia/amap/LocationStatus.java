/*
 * Serializable marker type with no fields or methods of its own.
 */
package com.landelia.amap;

import java.io.Serializable;

public class LocationStatus implements Serializable {
}
