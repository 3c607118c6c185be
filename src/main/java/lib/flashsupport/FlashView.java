/*
 * Loads a Flash JSON file with reload, then play adds a full-size FlashGLView on first use and
 * puts a fresh DisplayObject on it. reload must succeed before play does anything. stop removes
 * the current object and halts the timer. release also destroys and detaches the GL view, so the
 * next play builds a new one.
 */
package lib.flashsupport;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.File;

import lib.flashsupport.animation.FlashAnimation;
import lib.flashsupport.source.FlashSource;

/**
 * Plays one Flash animation, the file name (or name.flajson) in a folder, on a FlashGLView it
 * holds.
 */
public class FlashView extends FrameLayout {
    private FlashGLView glView;
    private FlashSource source;
    private float scale = 1f;
    private DisplayObject current;

    public FlashView(Context c) {
        super(c);
    }

    public FlashView(Context c, AttributeSet a) {
        super(c, a);
    }

    public boolean reload(String name, String dir, float scale) {
        // Stops current playback before loading, so after a failed reload nothing plays and source
        // is cleared.
        stop();
        File file = new File(dir, name + ".flajson");
        // Falls back to the bare name when name.flajson does not exist; for name "a" it tries
        // dir/a.flajson, then dir/a.
        if (!file.exists()) file = new File(dir, name);
        FlashSource s = new FlashSource();
        try {
            s.loadFile(file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("FlashView", e.toString());
            // With source cleared, later play calls return without effect.
            source = null;
            return false;
        }
        source = s;
        this.scale = scale;
        return true;
    }

    /**
     * Plays the loaded animation loopTimes times; 0 loops until stop.
     */
    public void play(int loopTimes) {
        if (source == null) return;
        if (glView == null) {
            // The GL view is built on first play, not in the constructors, so a view that never
            // plays owns no GL surface.
            glView = new FlashGLView(getContext());
            addView(glView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        stop();
        final DisplayObject object = new DisplayObject();
        // With keepLastFrame false, the animation disappears after its final loop instead of
        // freezing on its last frame.
        object.setAnimation(new FlashAnimation(source, scale).setRepeatCount(loopTimes).setKeepLastFrame(false)).prepare().start();
        current = object;
        glView.addDisplayObject(object).startRender();
    }

    public void stop() {
        if (glView != null && current != null) {
            glView.removeDisplayObject(current);
            glView.stopTimer();
        }
        // current is cleared even when no GL view exists, so repeated stop calls are harmless.
        current = null;
    }

    public void release() {
        stop();
        if (glView != null) {
            glView.destroy();
            removeView(glView);
            glView = null;
        }
        source = null;
    }
}
