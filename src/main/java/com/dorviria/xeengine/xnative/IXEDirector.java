package com.dorviria.xeengine.xnative;

import com.dorviria.xeengine.XELogger;
import com.dorviria.xeengine.event.XEvent;
import com.dorviria.xeengine.lua.XELuaEngine;

/**
 * Engine director, exposing its tag, event queue, script engine, window, logger and native
 * pointer.
 */
public interface IXEDirector {
    /**
     * Set director's tag.
     */
    void setTag(String tag);

    /**
     * Get Director's tag;
     *
     * @return String
     */
    String getTag();

    /**
     * Dispatcher for system-level events belonging to this director.
     */
    XESystemEventDispatcher getSystemEventDispatcher();

    /**
     * add task to the waiting director engine.
     */
    void queueEvent(Runnable runable);

    /**
     * add task to the waiting director engine.
     */
    void queueEvent(Runnable runable, int cmd);

    /**
     * finsh all director's events.
     */
    void clearEventAndFinish();

    /**
     * return the director engine's running state.
     *
     * @return boolean.
     */
    boolean isRunning();

    /**
     * Tests whether the current thread is the render thread.
     *
     * @return true(current thread is render thread). false(current thread is not render thread)
     */
    boolean isRenderThread();

    /**
     * Add a path to the xengine file search path.
     *
     * @param path
     */
    void addLibraryPath(String path);

    /**
     * Obtain the director's native pointer.
     *
     * @return long
     */
    long getPointer();

    /**
     * return director's Lua script engine.
     *
     * @return XELuaEngine
     */
    XELuaEngine getScriptEngine();

    /**
     * return director's Window.
     *
     * @return XEWindow
     */
    XEWindow getWindow();

    /**
     * return director's logger.
     *
     * @return XELogger
     */
    XELogger getLogger();

    /**
     * Send an event.
     */
    void sendEvent(XEvent event);

    /**
     * Update window's safe area.
     */
    void updateSafeArea(float top, float left, float bottom, float right);
    /**
     * run queued events
     */
    void runQueueEvent();


    /**
     * Kept only for compatibility. Search paths are added through addLibraryPath instead.
     */
    @Deprecated
    String getLibraryPath();
    
}
