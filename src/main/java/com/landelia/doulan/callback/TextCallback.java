/*
 * Delivers entered text, which is unannotated, or sends a no-argument clear signal.
 */
package com.landelia.doulan.callback;

public interface TextCallback {
    void onText(String text);

    void onClear();
}
