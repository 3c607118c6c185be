// Stand-in for DanmakuFlameMaster 0.9.25 (master.flame.danmaku, not served): only the members the app calls.
// Keeps its items and draws the ones due as text scrolling right to left.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());
    private DrawHandler.Callback mCallback;
    private DanmakuContext mContext;
    private final IDanmakus mDanmakus = new Danmakus();
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean prepared, started, paused, shown = true, drawingCache;
    private long baseTime, pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public DanmakuContext getConfig() {
        return mContext;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        // Only the flag is stored and drawing never uses a cache, whereas the library can render
        // items into cached bitmaps.
        drawingCache = enable;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config;
        if (parser != null) {
            IDanmakus init = parser.setConfig(config).getDanmakus();
            if (init != null) for (BaseDanmaku d : init.getCollection()) mDanmakus.addItem(d);
        }
        MAIN.post(() -> {
            prepared = true;
            if (mCallback != null) mCallback.prepared();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        baseTime = SystemClock.uptimeMillis() - position;
        started = true;
        paused = false;
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = getCurrentTime();
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            baseTime = SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    public void stop() {
        started = false;
        paused = false;
        mDanmakus.clear();
        invalidate();
    }

    public void release() {
        stop();
        prepared = false;
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    public long getCurrentTime() {
        if (!started) return 0;
        return paused ? pausedAt : SystemClock.uptimeMillis() - baseTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        mDanmakus.addItem(item);
        invalidate();
    }

    public IDanmakus getDanmakus() {
        return mDanmakus;
    }

    public void clearDanmakusOnScreen() {
        mDanmakus.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || !shown) return;
        long now = getCurrentTime();
        mTimer.update(now);
        if (mCallback != null) mCallback.updateTimer(mTimer);
        float scale = mContext == null ? 1f : mContext.scaleTextSize;
        float alpha = mContext == null ? 1f : mContext.transparency;
        float y = 0;
        boolean pending = false;
        for (BaseDanmaku d : mDanmakus.getCollection()) {
            long t = now - d.getTime();
            if (t > d.duration) {
                // An expired item is taken out of the list for good, so going back to an earlier
                // time with start(position) cannot show it again.
                mDanmakus.removeItem(d);
                continue;
            }
            pending = true;
            if (t < 0) continue;
            String s = d.text == null ? "" : d.text.toString();
            mPaint.setTextSize((d.textSize > 0 ? d.textSize : 25) * scale);
            mPaint.setColor(d.textColor);
            mPaint.setAlpha((int) (255 * Math.min(1f, Math.max(0f, alpha))));
            mPaint.setShadowLayer(d.textShadowColor != 0 ? 2 : 0, 0, 0, d.textShadowColor);
            float w = mPaint.measureText(s) + 2 * d.padding;
            float x = getWidth() - (getWidth() + w) * t / (float) d.duration;
            // Rows are simply stacked one text height apart and restart at the top once they pass
            // the view's height, so maximumLines, margin, overlap prevention, the visible-count
            // limit and the style setting in the config never affect placement here.
            y += mPaint.getTextSize() + 2 * d.padding;
            if (y > getHeight()) y = mPaint.getTextSize() + 2 * d.padding;
            canvas.drawText(s, x + d.padding, y - d.padding, mPaint);
            if (!d.shown) {
                d.shown = true;
                if (mCallback != null) mCallback.danmakuShown(d);
            }
        }
        if (!paused && pending) postInvalidateOnAnimation();
        else if (mCallback != null && !pending) mCallback.drawingFinished();
    }
}
