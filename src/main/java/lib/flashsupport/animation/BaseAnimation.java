/*
 * Tracks elapsed playback time, turns it into a frame index for subclasses to draw, and caches one
 * GL texture and its pixel size per image path. Callers prepare and start the animation, then feed
 * update with elapsed milliseconds and call draw on the GL thread. Subclasses supply the frame
 * count and draw a single frame.
 */
package lib.flashsupport.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

import lib.flashsupport.AnimParameter;
import lib.flashsupport.callback.AnimationCallback;
import lib.flashsupport.glview.GLView;

/**
 * Frame clock of an animation. A repeat count of 0 loops for ever; otherwise the animation plays
 * that many times, then calls its complete listener once.
 */
public abstract class BaseAnimation {
    protected int frameRate = 40;
    protected int repeatCount = 1;
    protected boolean keepLastFrame;
    protected AnimationCallback onComplete;
    /**
     * Milliseconds into the current loop; reduced by one loop length each time a loop completes.
     */
    private long elapsed;
    /**
     * Loops finished so far, compared with repeatCount.
     */
    private int loops;
    private boolean started, done;
    /**
     * Texture id per file path, or -1 for a file that could not be decoded, so failed files are
     * not decoded again.
     */
    private final Map<String, Integer> textures = new HashMap<>();
    /**
     * Bitmap width and height per path, recorded only for files that decoded.
     */
    private final Map<String, int[]> sizes = new HashMap<>();

    public BaseAnimation setOnCompleteListener(AnimationCallback callback) {
        onComplete = callback;
        return this;
    }

    public BaseAnimation setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public BaseAnimation setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
        return this;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    protected abstract int getFrameCount();

    protected abstract void drawFrame(GLView.DrawContext ctx, AnimParameter parameter, int frame);

    public void prepare() {
        // Resets the clock and loop count but not started, so an animation already started keeps
        // running from frame 0.
        elapsed = 0;
        loops = 0;
        done = false;
    }

    public void start() {
        started = true;
    }

    public boolean isDone() {
        return done;
    }

    public void update(long diff) {
        if (!started || done) return;
        elapsed += diff;
        // Loop length in whole milliseconds: 30 frames at 40 fps gives 750 ms. A frame rate of 0
        // throws ArithmeticException here.
        long duration = 1000L * getFrameCount() / frameRate;
        // One large diff can finish several loops: with 750 ms loops and repeatCount 3, a diff of
        // 2300 ms passes 1550 and 800 remaining, then ends on the third loop.
        while (!done && elapsed >= duration) {
            loops++;
            if (repeatCount > 0 && loops >= repeatCount) {
                done = true;
                if (onComplete != null) onComplete.call();
            } else if (duration == 0) {
                elapsed = 0;
                break;
            } else {
                elapsed -= duration;
            }
        }
    }

    /**
     * The frame shown now, or -1 when nothing is shown.
     */
    public int getCurrentFrame() {
        int count = getFrameCount();
        if (!started || count == 0) return -1;
        if (done) return keepLastFrame ? count - 1 : -1;
        // Frame from loop time, capped at the last frame: 500 ms at 40 fps gives frame 20.
        return (int) Math.min(count - 1, elapsed * frameRate / 1000);
    }

    public void draw(GLView.DrawContext ctx, AnimParameter parameter) {
        int frame = getCurrentFrame();
        if (frame >= 0) drawFrame(ctx, parameter, frame);
    }

    /**
     * The texture of an image file, loaded on first use on the GL thread; -1 if it can't be read.
     */
    protected int texture(GLView.DrawContext ctx, String path) {
        Integer tex = textures.get(path);
        if (tex == null) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Each path is decoded only once; the bitmap is recycled after upload because GL keeps
            // its own copy of the pixels.
            tex = bitmap == null ? -1 : ctx.loadTexture(bitmap);
            if (bitmap != null) {
                sizes.put(path, new int[]{bitmap.getWidth(), bitmap.getHeight()});
                bitmap.recycle();
            }
            textures.put(path, tex);
        }
        return tex;
    }

    protected int[] textureSize(String path) {
        return sizes.get(path);
    }

    public void release() {
        // Empties both caches, so later draws decode and upload every image again.
        textures.clear();
        sizes.clear();
    }
}
