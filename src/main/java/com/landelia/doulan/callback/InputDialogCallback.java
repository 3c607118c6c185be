/*
 * A cancel hook, plus onInput delivering two non-null strings, name and number.
 */
package com.landelia.doulan.callback;

public interface InputDialogCallback {
    void onCancel();

    void onInput(@org.jetbrains.annotations.NotNull String name,@org.jetbrains.annotations.NotNull String number);
}
