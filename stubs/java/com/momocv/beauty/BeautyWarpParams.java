// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv.beauty;

public class BeautyWarpParams {
    public XCameraWarpLevelParams[] warp_level_group_;
    public float[][] landmarks104_, euler_angle_;
    public int image_width_, image_height_, warp_type_, rotate_degree_, restore_degree_;
    public boolean is_stable_, multifaces_switch_, fliped_show_, face_warp_gradual_switch_;
}
