/*
 * Resolves, creates and deletes files and directories, and takes the extension from a file name.
 * Paths for the app's files are resolved with the context held by LIVChatData. mkdirs and
 * createFile throw IOException when creation fails, while deletion returns a boolean.
 */
package com.lornetec.live800lib.util;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;

import java.io.File;
import java.io.IOException;

/**
 * 文件、目录的创建与删除
 */
public class FileUtil {

    /** 应用外部私有目录下的子目录（不可用时退回内部 files 目录） */
    public static File getExternalFilesPath(String type) {
        File dir = LIVChatData.getInstance().getContext().getExternalFilesDir(type);
        // This fallback is only a path built under getFilesDir; unlike getExternalFilesDir,
        // nothing here creates it.
        if (dir == null) dir = new File(LIVChatData.getInstance().getContext().getFilesDir(), type);
        return dir;
    }

    public static File mkdirs(String path) throws IOException {
        File dir = new File(path);
        // An existing directory is returned as is; a regular file already at the path makes mkdirs
        // fail, so it throws.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + path);
        return dir;
    }

    public static File createFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // If the parent cannot be made, the failure comes out as an IOException from createNewFile
        // below.
        if (parent != null && !parent.isDirectory()) parent.mkdirs();
        if (!file.exists() && !file.createNewFile()) throw new IOException("cannot create " + path);
        return file;
    }

    public static boolean deleteFileOrDir(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) return false;
        File[] children = file.listFiles();
        // Children are deleted depth first so the directory is empty before its own delete; only
        // the top entry's result is returned.
        if (children != null) for (File c : children) delete(c);
        return file.delete();
    }

    /** 扩展名（不含点），没有时为空串 */
    public static String getFileExtension(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        // "archive.tar.gz" gives "gz", while "name." and "name" give "".
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot + 1);
    }
}
