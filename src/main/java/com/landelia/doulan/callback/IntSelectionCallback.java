/*
 * Five hooks, for the first through fifth selection, each receiving one int argument.
 */
package com.landelia.doulan.callback;

public interface IntSelectionCallback {
    void onSelectFirst(int state);

    void onSelectSecond(int raw);

    void onSelectThird(int value);

    void onSelectFourth(int value);

    void onSelectFifth(int value);
}
