/*
 * Wraps device ID generation, so an exception surfaces as the literal Error instead of propagating
 * to the caller.
 */
package device.id;

import android.content.Context;

import device.id.internal.DeviceIdGenerator;

/**
 * 获取设备ID工具类
 */
public class DeviceIdProvider {

    /**
     * 获取设备Id，出错时返回 "Error"
     */
    public static String getDeviceId(Context context) {
        try {
            return DeviceIdGenerator.generateDeviceId(context);
        } catch (Exception e) {
            return "Error";
        }
    }
}
