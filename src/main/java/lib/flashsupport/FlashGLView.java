/*
 * Renders a list of DisplayItems on demand in a GLView, driven by a java.util.Timer. Each timer
 * tick measures the wall-clock milliseconds since the last tick, calls update on every item with
 * that value, and queues a render request. onDraw then draws the items unless drawing is paused.
 * Both passes copy displayList into the shared scratch list frameItems while holding the view's
 * monitor, drop nulls, sort in DisplayItem's natural order, and clear the copy afterwards.
 * onResume and onPause start and stop the timer, and destroy stops it and releases every item.
 */
package lib.flashsupport;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import lib.flashsupport.glview.GLView;

public class FlashGLView extends GLView {

    /**
     * Pausing only skips drawing in onDraw; the timer keeps updating items while paused.
     */
    boolean paused = false;

    /**
     * Sets the tick period in startTimer, 1000 / 40 = 25 ms, and is handed to each item as it is
     * added.
     */
    private int frameRate = 40;
    private List<DisplayItem> displayList = new ArrayList<>();
    /**
     * This scratch list is shared by onDraw and advanceItems, which is why both hold the view's
     * lock and both clear it when done.
     */
    private final List<DisplayItem> frameItems = new ArrayList<>();

    private Timer timer;
    private long lastFrameTime;

    public FlashGLView(Context context) {
        super(context);
    }

    public FlashGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInit() {
        super.onInit();

        // render only when requested
        setRenderMode(0);
    }

    @Override
    protected void onDraw(DrawContext ctx) {
        synchronized (this) {
        if(ctx==null){return;}
        frameItems.addAll(displayList);
        // Nulls are removed before sorting so that the sort and the loop below never see them.
        frameItems.removeAll(Collections.singleton(null));
        Collections.sort(frameItems);

        if (!this.paused) {
            for (DisplayItem item : frameItems) {
                if (item == null) continue;
                item.draw(ctx);
            }
        }

        // Clearing here keeps the next pass from seeing this pass's items twice.
        frameItems.clear();
        }
    }

    private void advanceItems(long diff) {
        synchronized (this) {
        frameItems.addAll(displayList);
        frameItems.removeAll(Collections.singleton(null));
        Collections.sort(frameItems);

        for (DisplayItem item : frameItems) {
            if (item == null) continue;
            item.update(diff);
        }

        frameItems.clear();

        // The update runs on the timer thread, and the render request is queued to run as a GL
        // event after it.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                requestRender();
            }
        });
        }
    }

    @Override
    public void suspendDrawing() {
        this.paused = true;
    }

    public List<DisplayItem> getDisplayList() {
        return this.displayList;
    }

    public FlashGLView addItem(@NonNull DisplayItem animatable) {
        synchronized (this) {
            animatable.setFrameRate(this.frameRate);
            this.displayList.add(animatable);
            return this;
        }
    }

    /**
     * Unlike addItem, this does not take the view's lock; index must lie between 0 and the list
     * size, or List.add throws.
     */
    public FlashGLView insertItem(int index, @NonNull DisplayItem animatable) {
        animatable.setFrameRate(this.frameRate);
        this.displayList.add(index, animatable);
        return this;
    }

    public void resumeDrawing() {
        this.paused = false;
    }

    public FlashGLView addDisplayObject(@NonNull DisplayObject displayObject) {
        return addItem(displayObject);
    }

    public FlashGLView removeDisplayObject(@NonNull DisplayObject displayObject) {
        return removeItem(displayObject);
    }

    public FlashGLView clearDisplayObjects() {
        synchronized (this) {
            for (DisplayItem item : displayList) {
                if (item != null) item.release();
            }
            // Items are released first, and then the list is emptied.
            return clearItems();
        }
    }

    public void startRender() {
        resumeDrawing();
        startTimer();
    }

    public void destroy() {
        stopTimer();
        clearDisplayObjects();
    }

    /**
     * Empties the list without releasing any item.
     */
    public FlashGLView clearItems() {
        this.displayList.clear();
        return this;
    }

    public FlashGLView removeItem(@NonNull DisplayItem item) {
        synchronized (this) {
            // The item is released even if it is not in the list.
            item.release();
            this.displayList.remove(item);
            return this;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        startTimer();
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        super.onSurfaceCreated(unused, config);
    }

    public FlashGLView removeItemAt(int index) {
        // An index out of range throws; a null entry at the index is removed without a release
        // call.
        DisplayItem removed = this.displayList.remove(index);
        if (removed != null) {
            removed.release();
        }
        return this;
    }

    /**
     * Swaps positions by index; for example [A, X, B] becomes [B, X, B] after the first remove and
     * insert, then [B, X, A]. The method returns false and changes nothing if either item is
     * absent, and each re-inserted item gets setFrameRate again.
     */
    public boolean swapItems(@NonNull DisplayItem a, @NonNull DisplayItem b) {
        int aIdx = this.displayList.indexOf(a);
        int bIdx = this.displayList.indexOf(b);

        if (aIdx == -1 || bIdx == -1) {
            return false;
        }

        this.displayList.remove(aIdx);
        this.insertItem(aIdx, b);
        this.displayList.remove(bIdx);
        this.insertItem(bIdx, a);

        return true;
    }

    public void startTimer() {
        // Stopping first ensures that at most one timer drives the view.
        stopTimer();

        lastFrameTime = System.currentTimeMillis();

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long currentFrameTime = System.currentTimeMillis();
                // With delay 0 the first tick runs at once, so its diff is close to 0; later ticks
                // get about 25 ms at the default rate.
                advanceItems(currentFrameTime-lastFrameTime);
                lastFrameTime = currentFrameTime;
            }
        }, 0, 1000 / frameRate);
    }

    public void stopTimer() {
        if (timer != null) {
            // Cancel stops future ticks but lets a tick already running finish.
            timer.cancel();
            timer = null;
        }
    }
}
