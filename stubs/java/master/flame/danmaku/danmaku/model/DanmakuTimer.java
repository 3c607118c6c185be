// Stand-in for DanmakuFlameMaster 0.9.25 (master.flame.danmaku, not served): only the members the app calls.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long d = curr - currMillisecond;
        currMillisecond = curr;
        return d;
    }
}
