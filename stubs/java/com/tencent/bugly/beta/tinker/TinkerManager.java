// Stand-in for Bugly upgrade + Tinker 1.9 (com.tencent.bugly.beta; native libBugly.so cannot load on a desktop JVM): only the members the app calls; patches nothing.
package com.tencent.bugly.beta.tinker;

import android.app.Application;

public class TinkerManager {
    static TinkerApplicationLike applicationLike;

    public static Application getApplication() {
        if (applicationLike != null) return applicationLike.getApplication();
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
