// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv.beauty;

public class BeautyWarpInfo {
    public float[] src_warp_points_, dst_warp_points_;
}
