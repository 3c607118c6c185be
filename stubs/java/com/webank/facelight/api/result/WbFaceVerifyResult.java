// Stand-in for WeBank face verification SDK (com.webank.facelight, not served; drives the camera): only the members the app calls; verification is never available here.
package com.webank.facelight.api.result;

public class WbFaceVerifyResult {
    private boolean success;
    private String sign, liveRate, similarity, orderNo, userImageString;
    private WbFaceError error;

    public boolean isSuccess() {
        return success;
    }

    public String getSign() {
        return sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public WbFaceError getError() {
        return error;
    }

    public void setError(WbFaceError error) {
        this.error = error;
    }
}
