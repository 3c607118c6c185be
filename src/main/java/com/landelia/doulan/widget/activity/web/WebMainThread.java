/*
 * An empty serializable type with no fields or methods.
 */
package com.landelia.doulan.widget.activity.web;

import java.io.Serializable;

public class WebMainThread implements Serializable {
}
