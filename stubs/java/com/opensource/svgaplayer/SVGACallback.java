// Stand-in for SVGAPlayer 2.6 (not served): only the members the app calls; renders no animation frames.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
