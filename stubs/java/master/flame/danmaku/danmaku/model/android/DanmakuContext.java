// Stand-in for DanmakuFlameMaster 0.9.25 (master.flame.danmaku, not served): only the members the app calls.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);
    public float transparency = 1f, scaleTextSize = 1f, scrollSpeedFactor = 1f;
    public int danmakuStyle, margin, maximumVisibleSizeInScreen = -1;
    public boolean duplicateMergingEnabled;
    public Map<Integer, Integer> maximumLines;
    public Map<Integer, Boolean> overlappingEnable;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * The extra values are dropped here, whereas the library passes them on as the shadow radius
     * or stroke width of the chosen style.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float p) {
        transparency = p;
        return this;
    }

    public DanmakuContext setScaleTextSize(float p) {
        scaleTextSize = p;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float p) {
        scrollSpeedFactor = p;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        duplicateMergingEnabled = enable;
        return this;
    }

    public DanmakuContext setMaximumVisibleSizeInScreen(int maxSize) {
        maximumVisibleSizeInScreen = maxSize;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines = pairs;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnable = pairs;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int m) {
        margin = m;
        return this;
    }
}
