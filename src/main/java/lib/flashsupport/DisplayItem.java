/*
 * Base of display list entries. It holds the frame rate, depth, visibility and placement parameter
 * shared by every item, and orders items by depth alone.
 */
package lib.flashsupport;

import lib.flashsupport.glview.GLView;

/**
 * An item of a FlashGLView's display list: items draw in ascending depth, and equal depths keep
 * the order they were added in.
 */
public abstract class DisplayItem implements Animatable, Comparable<DisplayItem> {
    /**
     * Frames per second; DisplayObject passes it on to its animation.
     */
    protected int frameRate = 40;
    protected int depth;
    protected boolean visible = true;
    protected AnimParameter parameter = new AnimParameter(0, 0);

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public abstract void draw(GLView.DrawContext ctx);

    public void release() {
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public AnimParameter getParameter() {
        return parameter;
    }

    @Override
    public void setParameter(AnimParameter parameter) {
        this.parameter = parameter;
    }

    @Override
    public int compareTo(DisplayItem o) {
        // Compares depth only, so two items at the same depth compare as equal; this ordering is
        // not consistent with equals.
        return Integer.compare(depth, o.depth);
    }
}
