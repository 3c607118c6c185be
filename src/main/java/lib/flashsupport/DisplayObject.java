/*
 * Wraps a single BaseAnimation and forwards the display item life cycle to it: frame rate,
 * prepare, start, update, draw and release. A missing animation counts as finished and draws
 * nothing.
 */
package lib.flashsupport;

import lib.flashsupport.animation.BaseAnimation;
import lib.flashsupport.glview.GLView;

/**
 * Display item that plays one animation.
 */
public class DisplayObject extends DisplayItem {
    private BaseAnimation animation;

    public DisplayObject setAnimation(BaseAnimation animation) {
        this.animation = animation;
        // Pushes the item's current frame rate into the new animation, so setFrameRate works
        // whether called before or after setAnimation; a null animation throws here.
        animation.setFrameRate(frameRate);
        return this;
    }

    public BaseAnimation getAnimation() {
        return animation;
    }

    public DisplayObject prepare() {
        if (animation != null) animation.prepare();
        return this;
    }

    public DisplayObject start() {
        if (animation != null) animation.start();
        return this;
    }

    @Override
    public void setFrameRate(int frameRate) {
        super.setFrameRate(frameRate);
        if (animation != null) animation.setFrameRate(frameRate);
    }

    @Override
    public void update(long diff) {
        if (animation != null) animation.update(diff);
    }

    @Override
    public boolean isDone() {
        // An item without an animation counts as done.
        return animation == null || animation.isDone();
    }

    @Override
    public void draw(GLView.DrawContext ctx) {
        // Hidden items still advance in update; visibility only skips drawing.
        if (visible && animation != null) animation.draw(ctx, parameter);
    }

    @Override
    public void release() {
        if (animation != null) animation.release();
    }
}
