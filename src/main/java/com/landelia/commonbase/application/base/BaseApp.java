/*
 * Typed accessor for the app singleton that AbsApp.onCreate stores; it returns null before that
 * runs.
 */
package com.landelia.commonbase.application.base;

import com.landelia.commonbase.application.abs.AbsApp;

/**
 * Application的基础的封装
 */
public abstract class BaseApp extends AbsApp {

    /**
     * 获取唯一一个BaseApp
     */
    public static BaseApp getInstance() {
        return (BaseApp) BaseApp.getApp();
    }

}
