package com.landelia.doulan.callback;

/**
 * Cancel, or hand back the name and number that were entered.
 */
public interface InputDialogCallback {
    void onCancel();

    void onInput(@j.b.a.d_2 String name,@j.b.a.d_2 String number);
}
