// Stand-in for DanmakuFlameMaster 0.9.25 (master.flame.danmaku, not served): only the members the app calls.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1, TYPE_SCROLL_LR = 6, TYPE_FIX_TOP = 5, TYPE_FIX_BOTTOM = 4;
    public CharSequence text;
    public int padding, textColor, textShadowColor, underlineColor, borderColor;
    public byte priority;
    public boolean isLive;
    public float textSize = -1;
    /**
     * Duration is a plain millisecond count here, whereas the library holds it in a Duration
     * object.
     */
    public long duration = 3800;
    public boolean shown;
    private long time;
    private final int type;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
