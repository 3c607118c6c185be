// Stand-in for SVGAPlayer 2.6 (not served): only the members the app calls; renders no animation frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true, clearsAfterDetached = true;
    private boolean animating;
    private SVGACallback callback;
    private int run;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clearsAfterDetached) stopAnimation(true);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        animating = true;
        final int token = ++run;
        // Skips playback: loops above zero give one onStep with the frame count, then a stop and
        // onFinished; zero animates silently forever, and onRepeat is never called, unlike the
        // library.
        if (loops > 0) MAIN.post(() -> {
            if (token != run || !animating) return;
            SVGADrawable d = (SVGADrawable) getDrawable();
            if (callback != null && d != null) callback.onStep(d.getVideoItem().getFrames(), 1.0);
            stopAnimation(clearsAfterStop);
            if (callback != null) callback.onFinished();
        });
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void clear() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        animating = false;
        run++;
        // Removes the drawable, so startAnimation does nothing until setVideoItem is called again;
        // the library only marks its drawable cleared and can replay it.
        if (clear) setImageDrawable(null);
    }
}
