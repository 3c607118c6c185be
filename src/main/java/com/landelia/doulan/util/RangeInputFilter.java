/*
 * Input filter that keeps an edit only when the resulting text parses as a number between the two
 * bounds, inclusive, given in either order.
 */
package com.landelia.doulan.util;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {
    private double minValue,maxValue;
    public RangeInputFilter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    public RangeInputFilter(String minValue, String maxValue) {
        this.minValue = Double.parseDouble(minValue);
        this.maxValue = Double.parseDouble(maxValue);
    }

   @Override
  public CharSequence filter(CharSequence source, int start, int end,
                             Spanned dest, int dstart, int dend) {
   try {
       // This checks the text as it would be after the edit: the new input takes the place of
       // dest's dstart..dend.
       String text = dest.toString();
       double input = Double.parseDouble(text.substring(0, dstart) + source.subSequence(start, end) + text.substring(dend));
       // With bounds 1 and 100 and "5" in the field, typing "0" gives 50 and is kept, while
       // another "0" gives 500 and is dropped.
       if (isInRange(minValue, maxValue, input)) {
           return null;
       }
   }catch (NumberFormatException e){}
    // Returning "" discards the inserted text; unparsable results such as a lone "-" end here too,
    // while a pure deletion still goes through because its source is already empty.
    return "";

 }

 private  boolean isInRange(double a, double b, double c)
 {
  return b > a ? c >= a && c <= b : c >= b && c <= a;
 }
}
