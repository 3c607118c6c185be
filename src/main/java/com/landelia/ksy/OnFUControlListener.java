/*
 * One call per control on the panel, each carrying the newly chosen value. Only
 * changeFaceU_5_3Filter takes a name string instead of a float.
 */
package com.landelia.ksy;

/**
 * Receives each beauty value chosen on the control panel.
 */
public interface OnFUControlListener {
    void changeFaceU_5_3FilterLevel(float value);

    /**
     * The filter is chosen by a string type, not by a numeric level.
     */
    void changeFaceU_5_3Filter(String type);

    void changeFaceU_5_3SkinDetect(float value);

    void changeFaceU_5_3HeavyBlur(float value);

    void changeFaceU_5_3BlurLevel(float value);

    void changeFaceU_5_3ColorLevel(float value);

    void changeFaceU_5_3RedLevel(float value);

    void changeFaceU_5_3EyeBright(float value);

    void changeFaceU_5_3ToothWhiten(float value);

    void changeFaceU_5_3FaceShape(float value);

    void changeFaceU_5_3EyeEnlarge(float value);

    void changeFaceU_5_3CheekThin(float value);

    void changeFaceU_5_3IntensityChin(float value);

    void changeFaceU_5_3IntensityForehead(float value);

    void changeFaceU_5_3IntensityNose(float value);

    void changeFaceU_5_3IntensityMouth(float value);
}
