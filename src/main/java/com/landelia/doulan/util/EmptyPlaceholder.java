/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.landelia.doulan.util;

public class EmptyPlaceholder {
}
