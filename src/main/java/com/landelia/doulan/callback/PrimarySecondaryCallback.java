/*
 * Two no-argument hooks, one for a primary action and one for a secondary action.
 */
package com.landelia.doulan.callback;

public interface PrimarySecondaryCallback {
    void onPrimary();

    void onSecondary();
}
