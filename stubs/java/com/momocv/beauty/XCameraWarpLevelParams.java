// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv.beauty;

public class XCameraWarpLevelParams {
    public float eye_size_, short_face_, nose_width_, nose_tip_size_, nose_size_, nose_ridge_width_, nose_lift_, mm_thin_face_,
            lip_thickness_, lip_size_, forehead_ud_, face_width_, eye_tilt_ratio_, eye_distance_, chin_width_, chin_length_, jaw_width_,
            eye_height_, cheekbone_width_, brows_thickness_;
    public boolean thinface_euler_switch_;
}
