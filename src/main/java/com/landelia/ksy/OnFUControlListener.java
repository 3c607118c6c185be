package com.landelia.ksy;

/**
 * Receives each beauty value chosen on the control panel.
 */
public interface OnFUControlListener {
    void changeFaceU_5_3FilterLevel(float f);

    void changeFaceU_5_3Filter(String type);

    void changeFaceU_5_3SkinDetect(float f);

    void changeFaceU_5_3HeavyBlur(float f);

    void changeFaceU_5_3BlurLevel(float f);

    void changeFaceU_5_3ColorLevel(float f);

    void changeFaceU_5_3RedLevel(float f);

    void changeFaceU_5_3EyeBright(float f);

    void changeFaceU_5_3ToothWhiten(float f);

    void changeFaceU_5_3FaceShape(float f);

    void changeFaceU_5_3EyeEnlarge(float f);

    void changeFaceU_5_3CheekThin(float f);

    void changeFaceU_5_3IntensityChin(float f);

    void changeFaceU_5_3IntensityForehead(float f);

    void changeFaceU_5_3IntensityNose(float f);

    void changeFaceU_5_3IntensityMouth(float f);
}
