// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv.videoprocessor;

import com.momocv.SingleFaceInfo;

public class VideoInfo {
    public SingleFaceInfo[] facesinfo_ = new SingleFaceInfo[0];
}
