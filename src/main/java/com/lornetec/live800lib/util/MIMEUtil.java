/*
 * Opens a file in another app with ACTION_VIEW. The MIME type comes from the lowercased extension,
 * and the file is shared through a FileProvider URI whose authority comes from ChatData.
 */
package com.lornetec.live800lib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lornetec.live800lib.ui.data.ChatData;

import java.io.File;

/**
 * 按扩展名的 MIME 类型用其他应用打开文件
 */
public class MIMEUtil {

    public static void openFile(Context context, File file) {
        String ext = FileUtil.getFileExtension(file.getName()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri = FileProvider.getUriForFile(context, ChatData.getInstance().getAuthorities(), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The receiving app gets read access to the content URI, and NEW_TASK allows starting it
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
