/*
 * Base of every texture producer. It holds the output size and the list of targets it delivers to,
 * with listLock guarding changes to that list and, in Filter, the delivery loop.
 */
package project.android.imageprocessing.source;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.output.TextureTarget;

/**
 * A producer of textures of width x height that hands each one to its targets.
 */
public abstract class TextureFrame {
    public int width;
    public int height;
    /**
     * Public and returned by getTargets, so code that changes it directly bypasses listLock.
     */
    public final List<TextureTarget> targets = new ArrayList<>();
    protected final Object listLock = new Object();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<TextureTarget> getTargets() {
        return targets;
    }

    public void addTarget(TextureTarget target) {
        synchronized (listLock) {
            targets.add(target);
        }
    }

    public void removeTarget(TextureTarget target) {
        synchronized (listLock) {
            targets.remove(target);
        }
    }
}
