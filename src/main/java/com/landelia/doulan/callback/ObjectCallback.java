/*
 * Single hook that receives an untyped Object with no nullability annotation.
 */
package com.landelia.doulan.callback;

public interface ObjectCallback {
    void onObject(Object object);
}
