/*
 * Exposes the engine on top of an XEDirector that is created only when runEngine is called. Before
 * that, library paths and queued tasks are kept in local lists and the tag is held locally;
 * runEngine hands them to the new director and empties the lists. The constructor checks a static
 * application Context and the native library, so setApplicationContext must be called first. Most
 * calls check isRunning or a null director and do nothing otherwise, but sendEvent,
 * getActorLocationFrame, tickTimeLineAndFrameSequence and both updateRelationLocation methods use
 * the director directly and need runEngine first.
 */
package com.dorviria.xeengine;

import android.content.Context;

import com.dorviria.xeengine.audio.IXAudioPlayer;
import com.dorviria.xeengine.deprecated.XE3DEngineDeprecated;
import com.dorviria.xeengine.event.XEvent;
import com.dorviria.xeengine.lua.XELuaEngine;
import com.dorviria.xeengine.script.ScriptBridge;
import com.dorviria.xeengine.somanager.XEngineSOManager;
import com.dorviria.xeengine.xnative.XEDirector;
import com.dorviria.xeengine.xnative.XEEventDispatcher;
import com.dorviria.xeengine.xnative.XESystemEventDispatcher;
import com.dorviria.xeengine.xnative.XEWindow;

import java.util.ArrayList;
import java.util.List;

public final class XE3DEngine extends XE3DEngineDeprecated {
    public static final String VERSION = "4.4.9";
    public static final int VERSION_NUM = 449;

    /**
     * Must equal the value reported by the native library, or checkEngineEnv refuses to start.
     */
    public static final long ARCHIVE_TIME = 1626334726L;

    static {
        // Loads the native library when the class is initialized, before any native method is
        // used.
        XEngineSOManager.loadEngineSO();
    }

    /**
     * One Context for the whole process, set once by setApplicationContext.
     */
    private static Context sContext;
    /**
     * Null until runEngine; endEngine leaves it in place, and a later runEngine replaces it.
     */
    private XEDirector director;
    private String tag;
    /**
     * Id of the thread that called runEngine; 0 before that and after endEngine.
     */
    private long mThreadId;
    /**
     * Passed on every loopTick and render call.
     */
    private boolean tickEnable = true;
    /**
     * Hold paths and tasks queued before the director exists; emptied in runEngine.
     */
    private List<String> librarypathCache = new ArrayList<>();
    private List<Runnable> taskCache = new ArrayList<>();
    private String mThreadName;

    public XE3DEngine(String tag) {
        checkEngineEnv();
        this.tag = tag;
    }

    /**
     * Throws IllegalStateException when no Context is set, when the native library did not load,
     * or when its archive time differs from ARCHIVE_TIME.
     */
    public static void checkEngineEnv() {
        if (sContext == null) {
            throw new IllegalStateException("引擎Context未设置无法启动引擎");
        }

        if (!XEngineSOManager.loadEngineSO()) {
            throw new IllegalStateException("引擎SO未正确加载无法启动引擎");
        }

        try {
            if (ARCHIVE_TIME != getEngineSoArchiveTime()) {
                throw new IllegalStateException("引擎SO版本加载错误无法启动引擎");
            }
        } catch (Throwable throwable) {
            throw new IllegalStateException("引擎SO版本加载错误无法启动引擎");
        }
    }


    /**
     * The context argument is ignored; the static Context set through setApplicationContext is
     * used.
     */
    @Deprecated
    public XE3DEngine(Context context, String tag) {
        this(tag);
    }

    /**
     * Only logs through the director when mThreadId is 0, the state left by endEngine.
     */
    private void checkThread() {
        long currentWatchDog = Thread.currentThread().getId();
        if (mThreadId == 0) {
            director.getLogger().d("引擎已经被销毁过了！！！！！");
        }
    }

    public static Context context() {
        return sContext;
    }

    /**
     * The first non-null context wins and is stored as its application context; later calls have
     * no effect.
     */
    public static void setApplicationContext(Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static int getEngineVersionNum() {
        return VERSION_NUM;
    }

    public static String getEngineVersion() {
        return VERSION;
    }

    public static native boolean setLicense(String license);

    private static native long getEngineSoArchiveTime();

    /**
     * Paths added before runEngine are replayed on the director in the order they were added.
     */
    @Override
    public void addLibraryPath(String path) {
        if (director != null) {
            director.addLibraryPath(path);
        } else {
            librarypathCache.add(path);
        }
    }

    public void clearBackground() {
        if (isRunning()) {
            director.clearBackground();
        }
    }

    public void clearEvent() {
        if (director != null) {
            director.clearEvent();
        }
    }

    public void enableClearColor(boolean enable) {
        if (isRunning()) {
            director.enableClearColor(enable);
        }
    }

    public void enableRecording(boolean enable) {
        if (isRunning()) {
            director.getSceneFilterManager().setBeginRecord(enable);
        }
    }

    /**
     * The thread record is reset even when the engine was not running.
     */
    public void endEngine() {
        if (isRunning()) {
            director.end();
        }
        mThreadId = 0;
        mThreadName = null;
    }

    public float[] getActorLocationFrame(String actorName) {
        return director.getSceneFilterManager().getActorLocationFrame(actorName);
    }

    public Context getContext() {
        return sContext;
    }

    @Override
    public XEDirector getDirector() {
        return director;
    }

    public XEEventDispatcher getEventDispatcher() {
        if (director != null) {
            return director.getXEEventDispatcher();
        }
        return null;
    }

    @Override
    public XELogger getLogger() {
        if (director != null) {
            return director.getLogger();
        }
        return null;
    }

    @Override
    public ScriptBridge getScriptBridge() {
        XELuaEngine scriptEngine = getScriptEngine();
        if (scriptEngine != null) {
            return scriptEngine.getScriptBridge();
        }
        return null;
    }

    public XESystemEventDispatcher getSystemEventDispatcher() {
        if (director != null) {
            return director.getSystemEventDispatcher();
        }
        return null;
    }

    /**
     * Once the director exists, its tag is returned, and setTag no longer updates the local field.
     */
    @Override
    public String getTag() {
        if (director != null) {
            return director.getTag();
        }
        return tag;
    }

    public XEWindow getWindow() {
        if (director != null) {
            return director.getWindow();
        }
        return null;
    }

    public boolean isRunning() {
        if (director != null) {
            return director.isRunning();
        } else {
            return false;
        }
    }

    public boolean isTickEnable() {
        return tickEnable;
    }

    public void loadSceneWithId(String id, String animation) {
        if (isRunning()) {
            director.getSceneFilterManager().loadSceneWithId(id, animation);
        }
    }

    public void loopTick() {
        if (isRunning()) {
            checkThread();
            director.loopTick(null, tickEnable);
        }
    }

    /**
     * Dropped, not cached, when there is no director yet.
     */
    public void onPause() {
        if (director != null) {
            director.queueEvent(() -> director.getSystemEventDispatcher().callPause());
        }
    }

    public void onResume() {
        if (director != null) {
            director.queueEvent(() -> director.getSystemEventDispatcher().callResume());
        }
    }

    /**
     * Uses event type 1.
     */
    public void queueEvent(Runnable runnable) {
        queueEvent(runnable, 1);
    }

    @Override
    public void removeLibraryPath(String path) {
        if (director != null) {
            director.removeLibraryPath(path);
        }
    }

    public void render() {
        if (isRunning()) {
            checkThread();
            director.render(null, tickEnable);
        }
    }

    public void resizeWindow(int width, int height) {
        if (isRunning()) {
            director.resizeWindow(width, height);
        }
    }

    public void rorateCamera(boolean front) {
        if (isRunning()) {
            director.getSceneFilterManager().setFrontCamera(front);
        }
    }

    public boolean runEngine() {
        return runEngine(0, 0);
    }

    /**
     * Requires runEngine first.
     */
    @Override
    public void sendEvent(XEvent xEvent) {
        director.sendEvent(xEvent);
    }

    public void setOnThisFrameFinishCallback(XEDirector.OnThisFrameRenderedCallback l) {
        if (director != null) {
            director.setOnThisFrameFinishCallback(l);
        }
    }

    @Override
    public void setTag(String tag) {
        if (director != null) {
            director.setTag(tag);
        } else {
            this.tag = tag;
        }
    }

    public void setTickEnable(boolean tickEnable) {
        this.tickEnable = tickEnable;
    }

    @Override
    public void setUserAudioPlayer(IXAudioPlayer iXAudioPlayer) {
        if (director != null) {
            director.setUserAndioPlayer(iXAudioPlayer);
        }
    }

    public void tickTimeLineAndFrameSequence(float time, int frame, String id) {
        director.getSceneFilterManager().tickTimeLineAndFrameSequence(time, frame, id);
    }

    @Override
    public String toString() {
        return "XE3DEngine{" +
                "tag='" + getTag() + '\'' +
                ", mThreadId=" + mThreadId +
                ", mThreadName='" + mThreadName + '\'' +
                '}';
    }

    /**
     * False when the engine is not running or has no window.
     */
    public boolean touchHitTest(float x, float y) {
        if (!isRunning()) {
            return false;
        }
        XEWindow window = director.getWindow();
        if (window == null) {
            return false;
        }

        return window.handleTouchHitTest(x, y);
    }

    public void unloadScene(String id) {
        if (isRunning()) {
            director.getSceneFilterManager().unloadScene(id);
        }
    }

    /**
     * Requires runEngine first.
     */
    public void updateRelationLocation(float[] location, String id) {
        director.getSceneFilterManager().updateRelationLocation(location, id);
    }

    public void updateRelationLocationWithTrackId(int trackId, float[] location, String id) {
        director.getSceneFilterManager().updateRelationLocationWithTrackId(trackId, location, id);
    }

    public String getVersion() {
        return VERSION;
    }

    @Override
    public XELuaEngine getScriptEngine() {
        if (director != null) {
            return director.getScriptEngine();
        }
        return null;
    }

    /**
     * A null runnable is ignored. A task cached before runEngine loses its type, because it is
     * later replayed through the one-argument director.queueEvent.
     */
    public void queueEvent(Runnable runnable, int type) {
        if (runnable == null) return;
        if (director == null) {
            taskCache.add(runnable);
        } else {
            director.queueEvent(runnable, type);
        }
    }


    /**
     * Synchronized so two threads cannot both create a director. Returns true at once if already
     * running; otherwise it builds a new director and returns the result of its run.
     */
    public synchronized boolean runEngine(int width, int height) {
        if (isRunning()) {
            return true;
        }
        // Records the starting thread for checkThread and toString.
        Thread currentThread = Thread.currentThread();
        mThreadId = currentThread.getId();
        mThreadName = currentThread.getName();
        director = new XEDirector(tag);
        // The field is read before the loop below, whose variable of the same name shadows it.
        director.libraryPath = libraryPath;

        // flush paths and tasks queued before the director existed
        for (String libraryPath : librarypathCache) {
            director.addLibraryPath(libraryPath);
        }

        // Tasks are queued after the paths, so they see all cached paths.
        for (Runnable task : taskCache) {
            director.queueEvent(task);
        }

        // Cleared so a later runEngine does not replay them again.
        librarypathCache.clear();
        taskCache.clear();

        return director.run(width, height);
    }

    /**
     * Same as loopTick() but forwards key instead of null.
     */
    public void loopTick(String key) {
        if (isRunning()) {
            checkThread();
            director.loopTick(key, tickEnable);
        }
    }

    public void render(String key) {
        if (isRunning()) {
            checkThread();
            director.render(key, tickEnable);
        }
    }

}
