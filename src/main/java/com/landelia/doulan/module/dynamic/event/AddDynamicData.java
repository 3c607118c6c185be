/*
 * Empty serializable event; the fragment responds to it by scrolling to the top and reloading.
 */
package com.landelia.doulan.module.dynamic.event;

import java.io.Serializable;

public class AddDynamicData implements Serializable {
}
