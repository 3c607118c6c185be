/*
 * Limits a decimal text field to two fraction digits. It builds the text the edit would produce
 * and rejects the whole edit if that text has too many.
 */
package com.landelia.doulan.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount have at most two digits after the decimal point.
 */
public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Builds the text after the edit: dest before dstart, then the inserted source span, then
        // dest from dend on.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // Typing "4" into "12.3" gives "12.34", with 2 digits, which is kept. A further "5" gives
        // 3 digits, so "" is returned and the keystroke is dropped.
        if (dot >= 0 && result.length() - dot - 1 > 2) {
            return "";
        }
        // Returning null accepts the edit as typed.
        return null;
    }
}
