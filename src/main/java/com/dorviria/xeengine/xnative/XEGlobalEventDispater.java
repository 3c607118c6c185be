package com.dorviria.xeengine.xnative;

/**
 * Java层对C++ XEngine全局事件.
 */
public final class XEGlobalEventDispater {

    /**
     * 当传感器响应时，发送该事件
     *
     * @param x             传感器X轴
     * @param y             传感器Y轴
     * @param z             传感器Z轴
     * @param timeInMillSec 时间戳
     */
    public static void dispatchSensorEvent(float x, float y, float z, long timeInMillSec) {
        // Passes a timestamp; the other overload shares the name but passes four floats.
        nativeSetSensor(x, y, z, timeInMillSec);
    }

    /**
     * 当传感器响应时，发送该事件
     */
    public static void dispatchSensorEvent(float x, float y, float z, float w) {
        // The fourth float selects the four-float native overload, not the timestamp one.
        nativeSetSensor(x, y, z, w);
    }

    /**
     * native方法，将传感器数值传给底层
     */
    private static native void nativeSetSensor(float x, float y, float z, long timeInMillSec);

    private static native void nativeSetSensor(float showX, float showY, float x, float y);
}
