// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv.beauty;

public class BeautyProcessor {
    public boolean ProcessWarp(BeautyWarpParams params, BeautyWarpInfo info) {
        return false;
    }

    public void Release() {
    }
}
