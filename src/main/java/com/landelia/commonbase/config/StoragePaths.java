/*
 * Computes storage paths once, at class initialization, from a root chosen by resolveRootDir.
 * Every other constant concatenates onto that root, so directory paths end in "/" and the two
 * script constants name files; nothing here creates anything.
 */
package com.landelia.commonbase.config;

import android.os.Environment;

import com.landelia.commonbase.application.base.BaseApp;

public class StoragePaths {

    /**
     * Declared above the path constants so static initialization fills it first; placed below
     * them, those constants would start with "null".
     */
    private static final String rootDir = resolveRootDir();

    public static String resolveRootDir() {
        String rootDir = "";
        try {
            // 外部存储未挂载且可移除时使用内部存储
            boolean isNoSd = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable();
            // Internal storage needs both conditions; an unmounted but non-removable external
            // volume still takes the external branch.
            if(isNoSd) {
                rootDir = BaseApp.getInstance().getFilesDir().getPath() + "/";
            } else {
                // A null from getExternalFilesDir throws here and reaches the fallback.
                rootDir = BaseApp.getInstance().getExternalFilesDir(null).getPath() + "/";
            }
        } catch(Exception e) {
            // The fallback rebuilds the app-specific external path by hand from the public storage
            // root.
            rootDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.landelia.commonbase/files/";
        }
        return rootDir;
    }

    public static final String databaseDir = rootDir + "database/";
    public static final String cacheDir = rootDir + "cache/";

    public static final String crashDir = cacheDir + "crash/";
    public static final String logDir = cacheDir + "log/";
    public static final String glideDir = cacheDir + "glide/";
    public static final String pictureDir = cacheDir + "picture/";
    public static final String audioDir = cacheDir + "audio/";
    public static final String videoDir = cacheDir + "video/";

    public static final String webDir = cacheDir + "web/";

    public static final String tempDir = rootDir + "temp/";
    public static final String giftTempDir = rootDir + "temp/gift/";
    public static final String apkDir = tempDir + "apk/";

    public static final String authScriptOne = cacheDir + "auth/whosyourdad.js";

    public static final String emojiPngDir = cacheDir + "emoji_svga_png/";
    public static final String emojiSvgaDir = cacheDir + "emoji_svga_svga/";

    public static final String authScriptTwo = cacheDir + "auth/imyourdad.js";
    public static final String chatDir = rootDir + "chat/";
    public static final String roomDir = rootDir + "room/";
    public static final String roomTempDir = rootDir + "roomtemp/";

}
