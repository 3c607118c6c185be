package com.landelia.doulan.callback;

/**
 * Unlike ObjectCallback, the object here is annotated @Nullable.
 */
public interface NullableObjectCallback {
    void onNullableObject(@org.jetbrains.annotations.Nullable Object object);
}
