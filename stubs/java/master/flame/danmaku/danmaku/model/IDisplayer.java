// Stand-in for DanmakuFlameMaster 0.9.25 (master.flame.danmaku, not served): only the members the app calls.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_DEFAULT = -1, DANMAKU_STYLE_NONE = 0, DANMAKU_STYLE_SHADOW = 1, DANMAKU_STYLE_STROKEN = 2, DANMAKU_STYLE_PROJECTION = 3;
}
