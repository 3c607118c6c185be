package com.dorviria.xeengine.deprecated;

import android.text.TextUtils;

import com.dorviria.xeengine.IXEngine;
import com.dorviria.xeengine.somanager.XEngineSOManager;
import com.dorviria.xeengine.xnative.XEDirector;
import com.dorviria.xeengine.xnative.XEMessageManager;

/**
 * <class>XE3DEngineDeprecated</class> Deprecated API. The class is used to
 * manager xe3d engine so lib. Clients'call it to load so safe.
 */
abstract public class XE3DEngineDeprecated implements IXEngine{
	/**
	 * May return null; callers check before use.
	 */
	protected abstract XEDirector getDirector();
	
	@Deprecated
	public static boolean loadLuaEngineSo(){
		return XEngineSOManager.loadEngineSO();
	}
	
	@Deprecated
	public static boolean loadEngineSo(){
		return XEngineSOManager.loadEngineSO();
	}

	@Deprecated
	protected String libraryPath;

	/**
	 * Appends a search path.
	 */
	@Deprecated
	public void addSearchPath(String searchPath) {
		// The search path is resolved against libraryPath, so setLibraryPath must be called first;
		// otherwise the string "null/" is prefixed. Empty or null input is ignored.
		if(!TextUtils.isEmpty(searchPath)) addLibraryPath(libraryPath + '/' + searchPath);
	}

	/**
	 * Returns the current library path.
	 */
	@Deprecated
	public String getLibraryPath() {
		return libraryPath;
	}

	/**
	 * Removes a search path from the search paths list.
	 */
	@Deprecated
	public void removeSearchPath(String searchPath) {
		// The path is built exactly as in addSearchPath, so removal matches only an entry added
		// under the same libraryPath.
		if(!TextUtils.isEmpty(searchPath)) removeLibraryPath(libraryPath + '/' + searchPath);
	}

	/**
	 * No longer does anything.
	 */
	@Deprecated
	public void removeAllSearchPath() {
	}
	
	/**
	 * Sets a new library path that is used when searching for libraries.
	 */
	@Deprecated
	public void setLibraryPath(String path) {
		// The field is stored before the director is updated and the path registered, so
		// addSearchPath and removeSearchPath see the new base right away.
		this.libraryPath = path;
		// The director may not exist yet; then only the local field and the registered path
		// change.
		if(null != getDirector())
			getDirector().libraryPath = path;
		addLibraryPath(path);
	}
	
	/**
	 * No longer does anything.
	 */
	@Deprecated
	public void dispatchMessage(String token) {
	}

	
	@Deprecated
	public void activeARSupport(boolean enabled, boolean autoFocus) {
    }
	
	@Deprecated
	public void registerMessageSendListener(XEMessageManager.IMessageSendListener listener) {		
	}
	
	@Deprecated
	public void unRegisterMessageSendListener(XEMessageManager.IMessageSendListener listener) {		
	}

}
