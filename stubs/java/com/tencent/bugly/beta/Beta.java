// Stand-in for Bugly upgrade + Tinker 1.9 (com.tencent.bugly.beta; native libBugly.so cannot load on a desktop JVM): only the members the app calls; patches nothing.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.tinker.TinkerApplicationLike;

public class Beta {
    public static boolean tinkerInstalled;

    public static void installTinker(Object applicationLike) {
        tinkerInstalled = applicationLike instanceof TinkerApplicationLike;
    }
}
