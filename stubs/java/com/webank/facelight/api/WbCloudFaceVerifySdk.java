// Stand-in for WeBank face verification SDK (com.webank.facelight, not served; drives the camera): only the members the app calls; verification fails unless a test's own call to setResult gives the face photo that passes.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;
import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static class InputData implements Serializable {
        public final String faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce, userId, userSign, keyLicence;
        public final FaceVerifyStatus.Mode verifyMode;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String userId, String userSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.userId = userId;
            this.userSign = userSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    private static WbFaceError error() {
        return new WbFaceError("WBFaceErrorDomainNativeProcess", "41001", "face verification is not available on this platform", null);
    }

    private static String passedFace;

    /** Only a test's own call: later checks pass with this face photo (Base64); null (the default): they fail. */
    public static void setResult(String faceImageBase64) {
        passedFace = faceImageBase64;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        // The data Bundle is ignored; the outcome depends only on whether setResult gave a face
        // photo.
        main.post(() -> { if (passedFace != null) listener.onLoginSuccess(); else listener.onLoginFailed(error()); });
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        String face = passedFace;
        // A passing result carries only the face image; sign, orderNo, liveRate and similarity
        // stay null, unlike a success from the SDK.
        WbFaceVerifyResult r = face == null ? new WbFaceVerifyResult() : new WbFaceVerifyResult() {
            @Override public boolean isSuccess() { return true; }
            @Override public String getUserImageString() { return face; }
        };
        if (face == null) r.setError(error());
        main.post(() -> listener.onFinish(r));
    }

    public void release() {
    }
}
