/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.lornetec.live800lib.live800sdk.util;

public class SharedPreferencesUtil {
}
