package com.landelia.doulan.callback;

/**
 * Unlike ObjectCallback, the object here is annotated e_2.
 */
public interface NullableObjectCallback {
    void onNullableObject(@j.b.a.e_2 Object object);
}
