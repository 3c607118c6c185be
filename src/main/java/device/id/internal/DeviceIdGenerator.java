/*
 * Derives a device ID from a string of device facts. collectDeviceInfo gathers identifiers into a
 * HashMap and returns its string form. encodeDeviceInfo passes that string and a storage path to
 * Coded.a with a mode chosen by API level and storage permissions. generateDeviceId falls back to
 * a SHA-1 hex of the facts when that result is empty or invalid, and returns invalid on any
 * exception.
 */
package device.id.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.talvetra.mdata.uitls.Coded;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class DeviceIdGenerator {

    static int modeOne = 1;
    static int modeTwo = 2;
    static int modeThree = 3;

    /**
     * 获取随机字符串信息
     */
    private static String randomString() {
        // Builds 64 characters, each an uppercase letter, lowercase letter or digit, with equal
        // odds for the three kinds.
        Random mRandom = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 64; i++) {
            //大写或小写字母或数字
            int charOrNum = mRandom.nextInt(3);
            String value;
            if (charOrNum == 0) {
                // 大写字母
                value = String.valueOf((char) (int) Math.round(Math.random() * 25.0 + 65.0));
            } else if (charOrNum == 1) {
                // 小写字母
                value = String.valueOf((char) (int) Math.round(Math.random() * 25.0 + 97.0));
            } else if (charOrNum == 2) {
                value = String.valueOf(new Random().nextInt(10));
            } else {
                continue;
            }
            buffer.append(value);
        }
        return buffer.toString();
    }

    /**
     * 生成deviceId
     */
    public static String generateDeviceId(Context context) {
        try {
            String deviceInfo = collectDeviceInfo(context);
            String deviceId = encodeDeviceInfo(context, deviceInfo);
            // encodeDeviceInfo returns an empty string when it throws internally; both empty and
            // invalid fall back to hashing the same facts string.
            if (deviceId.equals("invalid") || deviceId.isEmpty()) {
                deviceId = sha1Hex(deviceInfo);
            }
            return deviceId;
        } catch (Exception e) {
            return "invalid";
        }
    }

    private static String sha1Hex(String clearString) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(clearString.getBytes());
            byte[] bytes = messageDigest.digest();
            StringBuffer buffer = new StringBuffer();
            for (int index = 0; index < bytes.length; index += 1) {
                // Masking with 255 makes each byte unsigned, and single-digit values get a leading
                // 0, so the 20-byte digest becomes 40 hex characters; for example, byte 0x0A
                // becomes 0a.
                String hexValue = Integer.toHexString(255 & bytes[index]);
                if (hexValue.length() < 2) {
                    buffer.append(0);
                }
                buffer.append(hexValue);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when SHA-1 is unavailable.
        return "SHA1Error";
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasPermission(Context context, String permName) {
        // Before API 23, permissions are granted at install time, so the check reports true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(permName) == PackageManager.PERMISSION_GRANTED;
    }

    private static String getStoragePath() {
        String storagePath = null;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                storagePath = Environment.getExternalStorageDirectory().toString();
            }
        } catch (Exception e) {
        }
        // Falls back to /sdcard when storage is not mounted or the lookup throws.
        return storagePath == null ? "/sdcard" : storagePath;
    }

    private static String collectDeviceInfo(Context context) {
        Map<String, String> deviceInformation = new HashMap<>();
        try {
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceInformation.put("androidid", androidId);
            deviceInformation.put("model", Build.MODEL);
            deviceInformation.put("cid", DeviceIdHardwareInfo.getCid());
            deviceInformation.put("mac", DeviceIdHardwareInfo.getMacAddress(context));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Screen is recorded as height x width in pixels, for example 1920x1080.
            String screen = dm.heightPixels + "x";
            deviceInformation.put("screen", screen + dm.widthPixels);
            deviceInformation.put("imei", DeviceIdHardwareInfo.getImei(context));
        } catch (Exception e) {
            // If any lookup throws, the facts gathered so far are kept and a random 64-character
            // string is added, so the facts string differs on every call.
            deviceInformation.put("random", randomString());
        }
        // HashMap.toString gives {key=value, ...}, with entry order set by hashing rather than
        // insertion.
        return deviceInformation.toString();
    }

    private static String encodeDeviceInfo(Context context, String deviceInfoStr) {
        String deviceId = "";
        try {
            String storagePath = getStoragePath();
            // Mode 1 is used before API 23, mode 0 when both external storage permissions are
            // granted, and mode 2 otherwise.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                deviceId = Coded.a(context,  storagePath, deviceInfoStr,  1);
            } else if (hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                    && hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                deviceId = Coded.a(context, storagePath, deviceInfoStr, 0);
            } else {
                deviceId = Coded.a(context, storagePath, deviceInfoStr, 2);
            }
        } catch (Exception e) { }
        return deviceId;
    }
}
