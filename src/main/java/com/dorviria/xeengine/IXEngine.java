/*
 * Defines an engine's public surface: library search paths, a tag, logger and script access, a
 * user audio player and event sending.
 */
package com.dorviria.xeengine;

import com.dorviria.xeengine.audio.IXAudioPlayer;
import com.dorviria.xeengine.event.XEvent;
import com.dorviria.xeengine.script.ScriptBridge;
import com.dorviria.xeengine.script.XEScriptEngine;

public interface IXEngine {
    void addLibraryPath(String path);

    void setTag(String tag);

    String getTag();

    XELogger getLogger();

    void setUserAudioPlayer(IXAudioPlayer player);

    XEScriptEngine getScriptEngine();

    ScriptBridge getScriptBridge();

    void removeLibraryPath(String path);

    void sendEvent(XEvent xEvent);
}
