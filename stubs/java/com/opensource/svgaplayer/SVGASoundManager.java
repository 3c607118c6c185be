// Stand-in for SVGAPlayer 2.6 (not served): only the members the app calls; renders no animation frames.
package com.opensource.svgaplayer;

public final class SVGASoundManager {
    public static final SVGASoundManager INSTANCE = new SVGASoundManager();
    private boolean initialized;
    private float volume = 1f;

    private SVGASoundManager() {
    }

    public void init() {
        // Only sets the flag; the library also builds its sound pool here.
        initialized = true;
    }

    public boolean isInit() {
        return initialized;
    }

    public void setVolume(float volume, SVGAVideoEntity entity) {
        this.volume = volume;
    }
}
