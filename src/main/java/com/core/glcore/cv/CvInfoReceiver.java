/*
 * FaceFilterPipeline implements it and keeps the latest info for its subclasses.
 */
package com.core.glcore.cv;

/**
 * A filter that is handed each frame's face-detection result before it draws.
 */
public interface CvInfoReceiver {
    void setMMCVInfo(MMCVInfo info);
}
