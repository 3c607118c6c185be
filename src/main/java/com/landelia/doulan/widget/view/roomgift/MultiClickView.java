/*
 * startAnimation plays the current SVGA drawable, or first decodes the named asset file and then
 * plays it once. The end of play, or a failed decode, reaches the Listener set through
 * setOnFinishedListener. A separate click counter, reset by setMaxClickCount and raised by
 * addClickCount, tells callers through reachMaxClickCount when the combo has reached its cap.
 */
package com.landelia.doulan.widget.view.roomgift;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * The gift combo button: plays an SVGA animation from the assets once and reports when it ends.
 */
public class MultiClickView extends SVGAImageView {

    public interface Listener {
        void onSVGAnimationStopped();
    }

    /**
     * This asset is used when setSvgaFileName is not called; while a drawable is present,
     * startAnimation does not read this name.
     */
    private String svgaFileName = "gift_multi_click.svga";
    private int maxClickCount;
    private int clickCount;

    public MultiClickView(Context context) {
        super(context);
        init();
    }

    public MultiClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // One loop with clearing after stop, so each start plays through once and leaves nothing
        // drawn.
        setLoops(1);
        setClearsAfterStop(true);
    }

    public void setSvgaFileName(String svgaFileName) {
        this.svgaFileName = svgaFileName;
    }

    /** Caps the combo at count clicks (a bag item's quantity) and starts counting again. */
    public void setMaxClickCount(int count) {
        maxClickCount = count;
        clickCount = 0;
    }

    public void addClickCount() {
        clickCount++;
    }

    public boolean reachMaxClickCount() {
        // A cap of zero or less means no cap, and this stays false; with a cap of 3 it turns true
        // on the third addClickCount.
        return maxClickCount > 0 && clickCount >= maxClickCount;
    }

    public void setOnFinishedListener(final Listener listener) {
        // Each call installs a fresh callback, so only the last listener given is told; a null
        // listener means the finish reaches no one.
        setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onSVGAnimationStopped();
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    @Override
    public void startAnimation() {
        // A present drawable means something is already loaded, so play starts at once with no new
        // parse.
        if (getDrawable() != null) {
            super.startAnimation();
            return;
        }
        // Decoding is asynchronous, so play begins only in onComplete, after setVideoItem has
        // given the view something to draw.
        new SVGAParser(getContext()).decodeFromAssets(svgaFileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setVideoItem(videoItem);
                // Calls SVGAImageView's start directly, skipping this override's drawable check.
                MultiClickView.super.startAnimation();
            }

            @Override
            public void onError() {
                // No animation to play: the combo ends at once, as when it has played.
                if (getCallback() != null) {
                    // getCallback is the one set by setOnFinishedListener; without it, a failed
                    // decode reaches no one.
                    getCallback().onFinished();
                }
            }
        });
    }
}
