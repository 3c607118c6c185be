/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.landelia.doulan.module.launcher.launch;

import java.io.Serializable;

public class LaunchMainThread implements Serializable {
}
