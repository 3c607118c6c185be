/*
 * Start and end hooks around onItemAction, which passes a non-null message and an int type.
 */
package com.landelia.doulan.callback;

public interface ProgressCallback {
    void onItemStart();

    void onItemAction(@org.jetbrains.annotations.NotNull String message,int type);

    void onItemEnd();
}
