/*
 * Wraps a native director object, whose handle is kept as a long, and forwards calls to it; every
 * native call is guarded so a zero handle turns it into a no-op. Constructors create or adopt the
 * handle, then init fetches subsystem handles and wraps each nonzero one, while the window wrapper
 * is built lazily. Tasks from any thread go into three concurrent containers that runQueueEvent
 * drains on the thread that made run succeed, reached through preRender at the start of render and
 * loopTick. end drops pending tasks, releases the wrappers, ends the native side and zeroes the
 * handle.
 */
package com.dorviria.xeengine.xnative;

import android.content.Context;
import android.text.TextUtils;

import com.dorviria.xeengine.XELogger;
import com.dorviria.xeengine.audio.IXAudioPlayer;
import com.dorviria.xeengine.event.DataEvent;
import com.dorviria.xeengine.event.XEvent;
import com.dorviria.xeengine.lua.XELuaEngine;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Java层对C++ XEngine 的封装 这里面可以直接修改Native层XEngine的参数信息
 * @see IXEDirector
 */
public final class XEDirector implements IXEDirector {

    /**
     * 单一任务，同一category只执行最后一次插入的任务
     */
    public static final int PRIORITY_SINGLE = 0;
    /**
     * 一般任务NORMAL priority，按顺序一个一个执行，第二个参数为PRIORITY_NORMAL时，行为同queueEvent(Runnable).
     * 需要保证顺序的时候使用本优先级
     */
    public static final int PRIORITY_NORMAL = 1;
    /**
     * 低优先级，在本帧普通任务和单一任务做完之后执行(积压超过100个时被丢弃)
     */
    public static final int PRIORITY_LOW = 2;

    /**
     * 记录run()成功时所在的线程ID，用于判断当前是否为渲染线程.
     */
    private long gameThreadId = -1L;
    /**
     * Same value gameThreadId starts with; Java thread ids are positive, so isRenderThread is
     * false before run succeeds and again after end resets to this value.
     */
    public static final int GAME_THREAD_NOT_START = -1;

    /** 记录底层C++对象指针 */
    private long mPointer;
    /**
     * Unlike the other wrappers this one is not built in init but on the first getWindow call with
     * a nonzero handle.
     */
    private XEWindow mXEWindow;
    private XEEventDispatcher mXEEventDispatcher;
    private XESceneFilterManager mXESceneFilterManager;
    private XESystemEventDispatcher mXESystemEventDispatcher;
    /**
     * A concurrent queue lets other threads add tasks while the render thread drains it.
     */
    private Queue<Runnable> mEventQueue = new ConcurrentLinkedQueue<Runnable>();
    /**
     * 用于存放低优先级的事件，在普通事件和单一任务之后执行
     * 当本帧普通事件数与低优先级事件数之和超过100时，低优先级事件被全部丢弃
     */
    private Queue<Runnable> mLowEventQueue = new ConcurrentLinkedQueue<Runnable>();
    /**
     * 用于存放各种单一任务。同一category每次只执行最后一个添加进来的任务
     */
    private Map<String, SingleTaskRunnable> mSingleTaskRunnableMap = new ConcurrentHashMap<>();

    /**
     * Read by run and passed to nativeRun, so a change only takes effect at the next run call.
     */
    @Deprecated
    public String libraryPath;

    private XELuaEngine mLuaEngine;
    private OnThisFrameRenderedCallback mThisFrameRenderedCallback;
    private XELogger logger;

    @Deprecated
    public XEDirector() {
        // The handle stays zero and init is not called, so every guarded method does nothing,
        // isRunning is false and the subsystem getters return null.
        mPointer = 0;
    }

    @Deprecated
    public XEDirector(Context context, String tag) {
        this(tag);
    }

    public XEDirector(String tag) {
        // The native object must exist before setTag and init, which both need the handle.
        mPointer = nativeCreateDirector();
        setTag(tag);
        init();
    }

    @Override
    public void updateSafeArea(float top, float bottom, float left, float right) {
        // Same guard as the other forwarders: with a zero handle, before creation or after end,
        // the call is skipped.
        if (mPointer != 0) {
            nativeUpdateSafeArea(mPointer, top, bottom, left, right);
        }
    }

    /**
     * 使用已有的底层指针创建Java对象，实现java端和c++端的指针对应.
     *
     * @param pointer 底层C++对象指针
     */
    public XEDirector(long pointer, String tag) {
        // Adopts an existing native object instead of creating one; init still wraps its
        // subsystems.
        mPointer = pointer;
        setTag(tag);
        init();
    }

    /**
     * 初始化相关子系统
     */
    private void init() {

        /* 1. XEEventDispatcher*/
        long eventNativePtr = nativeGetEventDispatcher(mPointer);
        // A zero handle means that subsystem is absent; the field stays null and its getter
        // returns null.
        if (eventNativePtr != 0L) {
            mXEEventDispatcher = new XEEventDispatcher(this, eventNativePtr);
        }

        /* 2. XESceneFilterManager */
        long filterNativePtr = nativeGetSceneFilterManager(mPointer);
        if (filterNativePtr != 0L) {
            mXESceneFilterManager = new XESceneFilterManager(this, filterNativePtr);
        }

        /* 3. XESystemEventDispatcher */
        long systemEventNativePtr = nativeGetSystemEventDispatcher(mPointer);
        if (systemEventNativePtr != 0L) {
            mXESystemEventDispatcher = new XESystemEventDispatcher(systemEventNativePtr);
        }

        /* 4. XELuaEngine */
        long scriptEnginePtr = nativeGetLuaEngine(mPointer);
        if (scriptEnginePtr != 0L) {
            mLuaEngine = new XELuaEngine(this, scriptEnginePtr);
        }

        /* 5. XELogger */
        long xELoggerPointer = nativeGetLogger(mPointer);
        if (xELoggerPointer != 0L) {
            logger = new XELogger(xELoggerPointer);
        }
    }

    @Override
    public XELogger getLogger() {
        return logger;
    }

    @Override
    public boolean isRenderThread() {
        // True only on the thread recorded by the last successful run.
        return gameThreadId == Thread.currentThread().getId();
    }

    /**
     * 释放各子系统的Java封装
     */
    private void clearXJNC() {
        // Each subsystem wrapper may be null if init() got a zero native pointer for it, so each
        // is checked before release.
        if (mXEEventDispatcher != null) {
            mXEEventDispatcher.release();
        }
        if (mXESceneFilterManager != null) {
            mXESceneFilterManager.release();
        }
        if (mXESystemEventDispatcher != null) {
            mXESystemEventDispatcher.release();
        }
        if (mLuaEngine != null) {
            mLuaEngine.release();
        }
        if (logger != null) {
            logger.release();
        }

        // The window wrapper exists only if getWindow was called earlier with a nonzero native
        // window.
        if (mXEWindow != null) {
            mXEWindow.release();
        }
    }

    @Override
    public void clearEventAndFinish() {
        // Pending tasks are dropped before the wrappers are released; unlike end, the native
        // handle is kept and not ended.
        clearEvent();
        clearXJNC();
    }

    public void putInfoEx(String id) {
        if (mPointer != 0) {
            nativePutInfoEx(mPointer, id);
        }
    }

    /**
     * 设置音频播放器
     *
     * @param player
     */
    public void setUserAndioPlayer(IXAudioPlayer player) {
        if (this.getPointer() != 0) {
            nativeSetUserAndioPlayer(this.getPointer(), player);
        }
    }

    @Override
    public void addLibraryPath(String strPath) {
        // Null or empty paths are ignored through TextUtils.isEmpty.
        if (mPointer != 0L && !TextUtils.isEmpty(strPath)) {
            nativeAddLibraryPath(mPointer, strPath);
        }
    }

    public void removeLibraryPath(String strPath) {
        if (mPointer != 0L && !TextUtils.isEmpty(strPath)) {
            nativeRemoveLibraryPath(mPointer, strPath);
        }
    }

    public void setLibraryPath(String strPath) {
        // Only stored; nothing reaches the native side until the next run.
        libraryPath = strPath;
    }

    /**
     * 设置在本帧渲染结束后执行一次的回调
     */
    public void setOnThisFrameFinishCallback(OnThisFrameRenderedCallback callback) {
        // Held until the next render or loopTick, which calls it once and then clears it; setting
        // a new one before that replaces the old one, which then never fires.
        mThisFrameRenderedCallback = callback;
    }

    @Override
    public long getPointer() {
        return mPointer;
    }


    /**
     * 设置当前窗口的尺寸大小
     */
    public void resizeWindow(int width, int height) {
        if (mPointer != 0L) {
            nativeResizeWindow(mPointer, width, height);
        }
    }

    /**
     * 启动Director
     *
     * @return 是否启动成功
     * @see IXEDirector#getLibraryPath()
     */
    public boolean run() {
        // Starts with a 1 by 1 size.
        return run(1, 1);
    }

    /**
     * 启动Director
     *
     * @param width the width of screen size
     * @param height the height of screen size
     *
     * @return 是否启动成功
     * @see IXEDirector#getLibraryPath()
     */
    public boolean run(int width, int height) {
        boolean ret = false;
        if (mPointer != 0L) {
            ret = nativeRun(mPointer, libraryPath, width, height);
        }
        if (ret) {
            // Only a successful start records the thread; a failed run leaves the previous id in
            // place.
            gameThreadId = Thread.currentThread().getId();
        }
        return ret;
    }

    public void loopTick(String scene, boolean needDraw) {
        // When not running, queued tasks stay pending and the frame callback does not fire.
        if (!isRunning()) return;

        // Queued tasks run before drawing, even when needDraw is false, so a frame can be used
        // just to drain the queues.
        preRender();

        if (needDraw) {
            if (scene == null) {
                // A null scene draws the current scene; a name draws that scene.
                nativeLoopTick(mPointer);
            } else {
                nativeLoopTickScene(mPointer, scene);
            }
        }

        if (mThisFrameRenderedCallback != null) {
            // Cleared right after firing so it runs for one frame only; it fires whether or not
            // the frame was drawn.
            mThisFrameRenderedCallback.onThisFrameFinish();
            mThisFrameRenderedCallback = null;
        }
    }

    /**
     * 渲染当前场景
     *
     * @param scene 指定特定场景运行， 置空则运行当前场景
     * @param needDraw 是否渲染某一帧，否的话就是只执行事件队列
     */
    public void render(String scene, boolean needDraw) {

        // Same flow as loopTick, differing only in which native draw call is made.
        if (!isRunning() ) return;

        preRender();

        if (needDraw) {
            if (scene == null) {
                nativeRender(mPointer);
            } else {
                nativeRenderScene(mPointer, scene);
            }
        }

        if (mThisFrameRenderedCallback != null) {
            mThisFrameRenderedCallback.onThisFrameFinish();
            mThisFrameRenderedCallback = null;
        }
    }

    /**
     * 渲染前检查调用线程并执行事件队列
     */
    private void preRender() {
        /* 检查是否在渲染线程 */
        if (!isRenderThread()) {
            /* 非GL线程渲染，这种操作会导致游戏崩溃 */
            logger.d("Director::render 多线程调用rennder 程序就快崩了");
        }
        /* 执行 queueEvent 队列 */
        runQueueEvent();
    }

    /**
     * 依次执行普通事件、单一任务和低优先级事件
     */
    @Override
    public void runQueueEvent() {

        // The count is taken before draining; tasks added while draining also run in this pass,
        // since the loop polls until empty, but are not counted.
        int sizeBeforeRun = mEventQueue.size();
        while (!mEventQueue.isEmpty()) {
            Runnable event = mEventQueue.poll();
            if (event != null) {
                event.run();
            }
        }

        // Values are copied before the map is cleared, so a single task queued by one of these
        // tasks lands in the fresh map and waits for the next pass; order follows map iteration,
        // not insertion.
        Queue<Runnable> singleEvents = new ArrayDeque<>(mSingleTaskRunnableMap.values());
        mSingleTaskRunnableMap.clear();
        while (!singleEvents.isEmpty()) {
            Runnable event = singleEvents.poll();
            if (event != null) {
                event.run();
            }
        }

        // Example: 80 normal tasks plus 30 low ones gives 110, so all 30 low tasks are dropped; 60
        // plus 40 gives 100 and all 40 run.
        if (sizeBeforeRun + mLowEventQueue.size() > 100) {
            mLowEventQueue.clear();
        }
        while (!mLowEventQueue.isEmpty()) {
            Runnable event = mLowEventQueue.poll();
            if (event != null) {
                event.run();
            }
        }
    }

    @Override
    public XESystemEventDispatcher getSystemEventDispatcher() {
        return mXESystemEventDispatcher;
    }

    public void clearEvent() {
        // Drops tasks without running them.
        mEventQueue.clear();
        mLowEventQueue.clear();
        mSingleTaskRunnableMap.clear();
    }

    @Override
    public XELuaEngine getScriptEngine() {
        return mLuaEngine;
    }

    @Override
    public void queueEvent(Runnable runnable) {
        queueEvent(runnable, PRIORITY_NORMAL);
    }

    @Override
    public void queueEvent(Runnable runnable, int priority) {
        if (priority == PRIORITY_NORMAL) {
            // Any priority other than the three constants is silently ignored.
            mEventQueue.add(runnable);
        } else if (priority == PRIORITY_LOW) {
            mLowEventQueue.add(runnable);
        } else if (priority == PRIORITY_SINGLE) {
            // A single-priority task that does not implement SingleTaskRunnable is dropped.
            if (runnable instanceof SingleTaskRunnable) {
                SingleTaskRunnable singleTaskRunnable = (SingleTaskRunnable) runnable;
                // A later task with the same category replaces the earlier one: queuing A then B
                // under one category runs only B.
                mSingleTaskRunnableMap.put(singleTaskRunnable.category(), singleTaskRunnable);
            }
        }
    }

    public void end() {
        // Order matters: tasks are dropped and wrappers released before the native object ends,
        // then the handle is zeroed so later calls become no-ops.
        clearEvent();
        clearXJNC();

        if (mPointer != 0L) {
            nativeEnd(mPointer);
        }

        mPointer = 0L;
        gameThreadId = GAME_THREAD_NOT_START;
    }

    @Override
    public boolean isRunning() {
        // Short-circuit keeps a zero handle from reaching the native check.
        return (mPointer != 0L) && nativeIsRunning(mPointer);
    }

    @Override
    public void sendEvent(XEvent e) {
        // Events that are not DataEvent are ignored.
        if (e instanceof DataEvent) {
            DataEvent dataEvent = (DataEvent) e;
            if (isRenderThread()) {
                if (mPointer != 0L) {
                    nativeSendDataEvent(mPointer, dataEvent.getName(), dataEvent.getContent());
                }
            } else {
                // Off the render thread the send is deferred as a normal-priority task; the handle
                // is checked again when it runs because end may have zeroed it meanwhile.
                queueEvent(() -> {
                    if (mPointer != 0) {
                        nativeSendDataEvent(mPointer, dataEvent.getName(), dataEvent.getContent());
                    }
                });
            }
        }
    }

    public void clearBackground() {
        if (mPointer != 0L) {
            nativeClearBackground(mPointer);
        }
    }

    public void enableClearColor(boolean enable) {
        if (mPointer != 0L) {
            nativeEnableClearColor(mPointer, enable);
        }
    }

    public XESceneFilterManager getSceneFilterManager() {
        return mXESceneFilterManager;
    }

    @Override
    public XEWindow getWindow() {
        // Built once and cached; if the native window is zero, null is returned and the lookup is
        // retried on the next call.
        if (mXEWindow == null && mPointer != 0L) {
            long windowNativePointer = nativeGetWindow(mPointer);
            if (windowNativePointer != 0L) {
                mXEWindow = new XEWindow(this, windowNativePointer);
            }
        }
        return mXEWindow;
    }

    public XEEventDispatcher getXEEventDispatcher() {
        return mXEEventDispatcher;
    }

    @Override
    @Deprecated
    public String getLibraryPath() {
        return libraryPath;
    }

    /**
     * ********************Native Methods*******************************
     */
    private native long nativeCreateDirector();

    private native void nativeAddLibraryPath(long pointer, String strPath);

    private native void nativeSendDataEvent(long pointer, String name, String content);

    private native void nativeEnableClearColor(long pointer, boolean enable);

    private native void nativeRemoveLibraryPath(long pointer, String strPath);

    private native void nativeResizeWindow(long pointer, int width, int height);

    private native boolean nativeRun(long pointer, String libraryPath, int width, int height);

    private native void nativeRender(long pointer);

    private native void nativeRenderScene(long pointer, String startScene);

    private native void nativeLoopTick(long pointer);

    private native void nativeLoopTickScene(long pointer, String scene);

    private native long nativeGetWindow(long pointer);

    private native boolean nativeIsRunning(long pointer);

    private native long nativeGetEventDispatcher(long pointer);

    private native long nativeGetSceneFilterManager(long pointer);

    private native long nativeGetSystemEventDispatcher(long pointer);

    private native String nativeGetTag(long pointer);

    private native void nativeSetTag(long pointer, String tag);

    private native long nativeGetLuaEngine(long pointer);

    private native long nativeGetLogger(long pointer);

    private native void nativeSetUserAndioPlayer(long pointer, IXAudioPlayer player);

    private native void nativeUpdateSafeArea(long pointer, float top, float bottom, float left, float right);

    private native void nativeEnd(long pointer);

    private native void nativePutInfoEx(long pointer, String id);

    private native void nativeClearBackground(long pointer);

    @Override
    public String getTag() {
        // The tag lives only on the native side, so null is returned when the handle is zero.
        String ret = null;
        if (getPointer() != 0L) {
            ret = nativeGetTag(getPointer());
        }
        return ret;
    }

    @Override
    public void setTag(String tag) {
        // With a zero handle the tag is not kept anywhere.
        if (getPointer() != 0L) {
            nativeSetTag(getPointer(), tag);
        }
    }

    /**
     * Called by render or loopTick once, at the end of the frame after it was set.
     */
    public interface OnThisFrameRenderedCallback {
        void onThisFrameFinish();
    }

    /**
     * Tasks queued with PRIORITY_SINGLE must implement this; category is the map key that decides
     * which tasks replace one another.
     */
    public interface SingleTaskRunnable extends Runnable {

        /**
         * 真正判断是不是同一个执行任务的地方
         */
        String category();

    }
}
