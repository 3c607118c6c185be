/*
 * Modules attach to and detach from a Marker; lookup path, intensity and clear set and reset its
 * state.
 */
package com.galravan.beauty.effect.lookup;

import beauty.marker.Marker;

/**
 * The lookup (LUT) filter stage of the face filter line.
 */
public interface FaceModule {
    void attachTo(Marker marker);

    void detachFrom(Marker marker);

    void setLookupPath(String path);

    void setIntensity(float intensity);

    void clear();
}
