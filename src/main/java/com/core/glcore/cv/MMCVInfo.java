package com.core.glcore.cv;

/**
 * The face-detection result of one camera frame.
 */
public class MMCVInfo {
    /** How many faces the detector found in the frame. */
    public int faceCount;
}
