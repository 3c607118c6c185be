// Stand-in for DanmakuFlameMaster 0.9.25 (master.flame.danmaku, not served): only the members the app calls.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    private final DanmakuContext context;

    DanmakuFactory(DanmakuContext context) {
        this.context = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        BaseDanmaku d = new BaseDanmaku(type);
        // Every type gets 3800 ms scaled by scrollSpeedFactor, whereas the library gives fixed top
        // and bottom items their own duration that the scroll speed does not change.
        d.duration = (long) (3800 * context.scrollSpeedFactor);
        return d;
    }
}
