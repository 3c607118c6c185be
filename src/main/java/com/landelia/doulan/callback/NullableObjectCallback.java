package com.landelia.doulan.callback;

/**
 * Unlike ObjectCallback, the object here is annotated e_2.
 */
public interface NullableObjectCallback {
    void onNullableObject(@org.jetbrains.annotations.Nullable Object object);
}
