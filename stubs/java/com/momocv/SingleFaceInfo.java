// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv;

public class SingleFaceInfo {
    public int tracking_id_;
    public float[] landmarks_104_, landmarks_137_, landmarks_222_, euler_angles_, face_rect_;
}
