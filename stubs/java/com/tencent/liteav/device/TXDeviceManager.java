// Stand-in for Tencent LiteAV SDK 9.1 (its native .so cannot load on a desktop JVM): only the members the app calls; keeps state and reports events, renders no video.
package com.tencent.liteav.device;

public interface TXDeviceManager {
    boolean isFrontCamera();

    int switchCamera(boolean frontCamera);

    int enableCameraTorch(boolean enable);

    int setCameraZoomRatio(float zoomRatio);

    int enableCameraAutoFocus(boolean enable);
}
