// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv.videoprocessor;

import com.momocv.MMFrame;

public class VideoProcessor {
    public boolean LoadModel(String configPath, String modelPath) {
        return false;
    }

    public boolean ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        if (info != null) info.facesinfo_ = new com.momocv.SingleFaceInfo[0];
        return false;
    }

    public void Release() {
    }
}
