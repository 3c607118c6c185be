/*
 * Plain mutable frame record that callers fill in and PlistAnimation draws.
 */
package lib.flashsupport.entity;

/**
 * One frame of a sprite atlas: its rect in the atlas image png, whether it is stored turned by 90
 * degrees, and its offset (top-based) inside the source sprite. Frames order by name.
 */
public class PlistFrameInfo implements Comparable<PlistFrameInfo> {
    public String name;
    public String png;
    public float x, y, width, height;
    public float offx, offy, transx;
    public boolean rotated;

    @Override
    public int compareTo(PlistFrameInfo o) {
        // Null names sort before all others, and two null names compare equal.
        if (name == null) return o.name == null ? 0 : -1;
        return o.name == null ? 1 : name.compareTo(o.name);
    }
}
