/*
 * Looks up resource ids by name with Resources.getIdentifier instead of the generated R fields.
 */
package com.lornetec.live800lib.util;

import android.content.Context;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;

/**
 * 按类型和名字查资源id（如 "layout","liv_activity_live800_chat"），包名取 LIVChatData 设置的 R 包名，
 * 没设置时为应用包名；找不到为0
 */
public class MResource {

    public static int getIdByName(Context context, String className, String name) {
        String pkg = LIVChatData.getInstance().getRPackageName();
        // getIdentifier takes the name first, then the type, then the package.
        return context.getResources().getIdentifier(name, className, pkg != null ? pkg : context.getPackageName());
    }
}
