/*
 * Holds a shared numeric constant, zero.
 */
package com.landelia.commonbase.config;

public class Defaults {
    //数字常量
    public static final int ZERO = 0;
}
