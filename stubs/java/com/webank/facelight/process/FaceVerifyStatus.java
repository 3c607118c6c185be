// Stand-in for WeBank face verification SDK (com.webank.facelight, not served; drives the camera): only the members the app calls; verification is never available here.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    public enum Mode { REFLECTION, ACT, NUM, GRADE }
}
