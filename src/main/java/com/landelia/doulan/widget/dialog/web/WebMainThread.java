/*
 * An empty serializable type with no fields or methods.
 */
package com.landelia.doulan.widget.dialog.web;

import java.io.Serializable;

public class WebMainThread implements Serializable {
}
