/*
 * Single hook that receives one SensitiveWords object, with no nullability annotation.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.SensitiveWords;

public interface SensitiveWordsCallback {
    void onSensitiveWords(SensitiveWords sensitiveWords);
}
