/*
 * Reads three hardware identifiers. Each one is turned into an empty string, never null or an
 * exception, when it is absent, unreadable or not permitted.
 */
package device.id.internal;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Hardware identifiers of the device; each is empty when the device does not expose it.
 */
final class DeviceIdHardwareInfo {

    /**
     * The id of the internal storage card.
     */
    static String getCid() {
        // Only the first line of the sysfs node of the first MMC block device is read; an absent
        // or unreadable node gives an empty string.
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/cid"))) {
            String cid = reader.readLine();
            return cid == null ? "" : cid.trim();
        } catch (IOException e) {
            return "";
        }
    }

    static String getMacAddress(Context context) {
        // Looks the Wi-Fi service up through the application context; a null manager or null
        // connection info both give an empty string.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) return "";
        String mac = wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return "";
        // getDeviceId throws SecurityException without phone-state permission; that case and a
        // null id both give an empty string.
        try {
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
