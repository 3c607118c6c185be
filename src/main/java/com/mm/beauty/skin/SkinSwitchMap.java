/*
 * Lookup tables from whitening and ruddy enum ordinals to 1-based numbers, filled once in the
 * static initializer; a constant that is not listed keeps 0.
 */
package com.mm.beauty.skin;

import com.galravan.beauty.filter.BeautyType;

/**
 * 1-based lookup indices of the whitening and ruddy types.
 */
public final class SkinSwitchMap {
    /**
     * Sized from the enum so every ordinal is a valid index; e.g. WHITE_T2 maps to 2.
     */
    public static final int[] WHITE_TYPE_INDEX = new int[BeautyType.WHITETYPE.values().length];
    public static final int[] RUDDY_TYPE_INDEX;

    static {
        WHITE_TYPE_INDEX[BeautyType.WHITETYPE.WHITE_T1.ordinal()] = 1;
        WHITE_TYPE_INDEX[BeautyType.WHITETYPE.WHITE_T2.ordinal()] = 2;
        WHITE_TYPE_INDEX[BeautyType.WHITETYPE.WHITE_T3.ordinal()] = 3;
        RUDDY_TYPE_INDEX = new int[BeautyType.RUDDYTYPE.values().length];
        RUDDY_TYPE_INDEX[BeautyType.RUDDYTYPE.RUDDY_T1.ordinal()] = 1;
        RUDDY_TYPE_INDEX[BeautyType.RUDDYTYPE.RUDDY_T2.ordinal()] = 2;
    }
}
