// Stand-in for SVGAPlayer 2.6 (not served): only the members the app calls; renders no animation frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private int frames;
    private int FPS = 20;

    public SVGAVideoEntity() {
    }

    public int getFrames() {
        // Always 0 here; the library reads the frame count from the file.
        return frames;
    }

    public int getFPS() {
        return FPS;
    }

    public void clear() {
        frames = 0;
    }
}
