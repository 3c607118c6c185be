/*
 * A class rather than an interface, so its onPosition does nothing unless a subclass overrides it.
 */
package com.landelia.doulan.callback;

public class PositionHandler {
    public void onPosition(int position){}
}
