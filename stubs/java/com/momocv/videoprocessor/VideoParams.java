// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv.videoprocessor;

public class VideoParams {
    public int frame_interval_;
}
