/*
 * A mutable holder of four components; the defaults w 1 and x, y, z 0 make the identity rotation.
 */
package com.dorviria.xeengine.sensor;

/**
 * A rotation as a unit quaternion (w, x, y, z).
 */
public class Quaternion {
    private float w = 1f, x, y, z;

    /**
     * Stores the values as given, without normalising.
     */
    public void set(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getW() {
        return w;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
