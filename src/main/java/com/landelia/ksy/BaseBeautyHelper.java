/*
 * Holds the streamer, context and activity that subclasses work with, and declares the beauty,
 * mirror and FaceU controls they must supply. The OnFUControlListener methods are also left to
 * subclasses. Only saving, the lifecycle hooks and releasing the activity have code here.
 */
package com.landelia.ksy;

import android.app.Activity;
import android.content.Context;

import com.ksyun.media.streamer.kit.KSYStreamer;

/**
 * Beauty control of one KSYStreamer; subclasses bind a beauty filter to the publisher.
 */
public abstract class BaseBeautyHelper implements OnFUControlListener {
    /**
     * Given at construction and never changed here; this class never sets mContext.
     */
    protected KSYStreamer mPublisher;
    protected Context mContext;
    protected Activity mActivity;

    public BaseBeautyHelper(KSYStreamer publisher) {
        mPublisher = publisher;
    }

    public void initActivity(Activity activity) {
        mActivity = activity;
    }

    public abstract void initRoomBeauty(Context context);

    public abstract BeautyConfigImp getBeautyConfig();

    public abstract void turnOnBeauty();

    public abstract void turnOffBeauty();

    public abstract void turnOnMirror();

    public abstract void turnOffMirror();

    public abstract void turnOnFaceU_5_3Beauty();

    public abstract void turnOffFaceU_5_3Beauty();

    public abstract void turnOnFaceU_5_3Mirror();

    public abstract void turnOffFaceU_5_3Mirror();

    public abstract boolean isMirror();

    public abstract boolean isBeautyOn();

    public abstract void saveRoomBeautyConfig(Context context);

    public abstract void onPreviewSizeChange();

    public abstract void onCameraToggle();

    public abstract void updateFaceunitParams();

    public void saveBaseBeautyConfig(Context context) {
        // A BaseBeautyConfig saves itself; any other config, or null, falls to the subclass's
        // saveRoomBeautyConfig.
        BeautyConfigImp config = getBeautyConfig();
        if (config instanceof BaseBeautyConfig) {
            ((BaseBeautyConfig) config).saveBaseBeautyConfig(context);
        } else {
            saveRoomBeautyConfig(context);
        }
    }

    /**
     * An empty hook for subclasses to override, like onPause below.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
        // Only the activity is dropped; the publisher and context stay referenced.
        mActivity = null;
    }
}
