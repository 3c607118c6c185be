/*
 * Empty serializable class with no fields or behavior of its own.
 */
package com.landelia.doulan.widget.fragment.web;

import java.io.Serializable;

public class WebMainThread implements Serializable {
}
