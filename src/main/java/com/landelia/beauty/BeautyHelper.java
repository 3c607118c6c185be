/*
 * Drives a live-stream beauty filter for a KSYStreamer publisher. The adjustable values live in a
 * FaceUBeautyConfig_5_3, and one ImgFaceunityFilter is created on demand to apply them.
 * initRoomBeauty loads the saved values and then turns beauty on. Turning beauty on creates the
 * filter, installs it as the publisher's extra image filter, and applies every value together with
 * the preview size and mirror state. Each change method writes one field into the shared config
 * and then reapplies the whole set. onDestory releases the filter and drops the publisher and
 * context.
 */
package com.landelia.beauty;

import android.content.Context;

import com.landelia.beauty.kit.ImgFaceunityFilter;
import com.landelia.ksy.BeautyConfigImp;
import com.landelia.ksy.BaseBeautyHelper;
import com.ksyun.media.streamer.kit.KSYStreamer;

public class BeautyHelper extends BaseBeautyHelper {
    public static final int BEAUTY_VERSION = 2;

    /**
     * Created in initRoomBeauty. The mirror, getter and change methods read it without a null
     * check, so initRoomBeauty must run before any of them.
     */
    private FaceUBeautyConfig_5_3 mFaceUBeautyConfig;
    /**
     * Null until beauty is first turned on, and null again after onDestory. Every method that uses
     * it, except turnOnFaceU_5_3Beauty, checks for null first.
     */
    private ImgFaceunityFilter mImgFaceunityFilter;
    /**
     * Returned by isBeautyOn. It starts true and only records the last on/off request, whether or
     * not a filter exists.
     */
    private boolean isBeautyOn = true;

    public BeautyHelper(KSYStreamer publisher) {
        super(publisher);
    }


    /**
     * 初始化美颜
     */
    @Override
    public void initRoomBeauty(Context mContext) {
        // The config is reused on repeat calls, so earlier changes survive unless a successful
        // load from storage overwrites them.
        if (null == mFaceUBeautyConfig) {
            mFaceUBeautyConfig = new FaceUBeautyConfig_5_3();
        }
        // Set before beauty is turned on because the filter is constructed with this context.
        this.mContext = mContext;
        mFaceUBeautyConfig.getBeautyConfig(mContext);
        //开启美颜
        turnOnFaceU_5_3Beauty();
    }

    /**
     * 获取美颜配置
     */
    @Override
    public BeautyConfigImp getBeautyConfig() {
        return mFaceUBeautyConfig;
    }


    /**
     * 打开美颜
     */
    @Override
    public void turnOnBeauty() {
        turnOnFaceU_5_3Beauty();
    }

    /**
     * 关闭美颜
     */
    @Override
    public void turnOffBeauty() {
        turnOffFaceU_5_3Beauty();
    }

    /**
     * 打开镜像
     */
    @Override
    public void turnOnMirror() {
        turnOnFaceU_5_3Mirror();
    }

    /**
     * 关闭镜像
     */
    @Override
    public void turnOffMirror() {
        turnOffFaceU_5_3Mirror();
    }

    /**
     * 开启美颜
     */
    @Override
    public void turnOnFaceU_5_3Beauty() {
        isBeautyOn = true;

        // The filter is built and registered with the publisher only once. Later on/off toggles
        // reuse it and only switch the beauty type between 0 and -1.
        if (null == mImgFaceunityFilter) {
            mImgFaceunityFilter = new ImgFaceunityFilter(mContext,
                    mPublisher.getGLRender(), mPublisher);
            mPublisher.getImgTexFilterMgt().setExtraFilter(mImgFaceunityFilter);
        }

        //美颜生效
        mImgFaceunityFilter.setBeautyType(0);
        //美颜参数
        changeFaceU_5_3Params();
        //同步预览尺寸和镜像
        onPreviewSizeChange();
        // Without these two calls a newly created filter would keep its initial size and mirror
        // state until the next preview-size or camera change.
        onCameraToggle();

    }


    /**
     * 关闭美颜
     */
    @Override
    public void turnOffFaceU_5_3Beauty() {
        isBeautyOn = false;
        // mImgFaceunityFilter is still null if beauty was never turned on, so only the flag is recorded then.
        if (null != mImgFaceunityFilter) {
            mImgFaceunityFilter.setBeautyType(-1);
        }
    }


    /**
     * Pushes every config value to the filter and runs after each single-field change, so one
     * change reapplies the whole set. The publisher's front-camera mirror is set before the null
     * return, so it takes effect even when no filter exists yet.
     */
    private void changeFaceU_5_3Params() {

        //镜像
        mPublisher.setFrontCameraMirror(mFaceUBeautyConfig.mMirrorPush);

        if (null == mImgFaceunityFilter) {
            return;
        }
        mImgFaceunityFilter.setHeavyBlur(mFaceUBeautyConfig.mHeavyBlur);//朦胧美肤(磨皮)
        mImgFaceunityFilter.setEyeBright(mFaceUBeautyConfig.mEyeBright);//亮眼
        mImgFaceunityFilter.setToothWhiten(mFaceUBeautyConfig.mToothWhiten);//美牙

        //液化菜单(就是滤镜)
        mImgFaceunityFilter.setIntensityChin(mFaceUBeautyConfig.mIntensityChin);//下巴
        mImgFaceunityFilter.setIntensityForehead(mFaceUBeautyConfig.mIntensityForehead);//额头
        mImgFaceunityFilter.setIntensityNose(mFaceUBeautyConfig.mIntensityNose);//鼻子
        mImgFaceunityFilter.setIntensityMouth(mFaceUBeautyConfig.mIntensityMouth);//嘴型
        /**------------------------------------基础美颜------------------------------------------**/

        //skinDetect 肤色检测
        mImgFaceunityFilter.setALLBlurLevel(mFaceUBeautyConfig.mSkinDetect);
        mImgFaceunityFilter.setFilterLevel(mFaceUBeautyConfig.mFilterLevelz);//风格
        mImgFaceunityFilter.setFaceShape(mFaceUBeautyConfig.mFaceShapez);//脸型
        //脸型饱和度固定为1.5f
        mFaceUBeautyConfig.mFaceShapeLevel = 1.5f;
        // mFaceShapeLevel is forced to 1.5 on every push. A value loaded from storage never
        // reaches the filter, and 1.5 is what gets saved afterwards.
        mImgFaceunityFilter.setFaceShapeLevel(mFaceUBeautyConfig.mFaceShapeLevel);
        mImgFaceunityFilter.setBeautyBlurLevel(mFaceUBeautyConfig.mBlurLevel);//磨皮
        mImgFaceunityFilter.setBeautyColorLevel(mFaceUBeautyConfig.mColorLevel);//美白
        mImgFaceunityFilter.setBeautyRedLevel(mFaceUBeautyConfig.mRedLevel);//红润
        /**------------------------------------变形大眼------------------------------------------**/

        mImgFaceunityFilter.setBeautyEyeLevel(mFaceUBeautyConfig.mEyeEnlarging);//大眼
        mImgFaceunityFilter.setBeautyCheekLevel(mFaceUBeautyConfig.mCheekThinning);//瘦脸
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestory() {
        // Base cleanup runs first, then the filter is released and cleared. mPublisher and
        // mContext become null, so no call that touches the publisher may follow this one.
        super.onDestory();
        if (null != mImgFaceunityFilter) {
            mImgFaceunityFilter.outRelease();
            mImgFaceunityFilter = null;
        }
        mPublisher = null;
        mContext = null;
    }

    /**
     * 储存美颜参数
     */
    @Override
    public void saveRoomBeautyConfig(Context context) {
        // Does nothing if initRoomBeauty never ran, because no config exists yet.
        if (mFaceUBeautyConfig != null)
            mFaceUBeautyConfig.saveBeautyConfig(context);
    }

    /**
     * 当分辨率变化时
     */
    @Override
    public void onPreviewSizeChange() {
        // Keeps the filter's output size equal to the publisher's preview size. It is skipped
        // while no filter exists, and turnOnFaceU_5_3Beauty repeats it right after creating one.
        if (null != mImgFaceunityFilter) {
            mImgFaceunityFilter.setTargetSize(mPublisher.getPreviewWidth(), mPublisher.getPreviewHeight());
        }
    }

    @Override
    public void onCameraToggle() {
        if (null != mImgFaceunityFilter) {
            // Filter mirroring tracks the active camera: on for the front camera, off for the
            // back. This is separate from mMirrorPush, which goes to the publisher's front-camera
            // mirror setting.
            if (mPublisher.isFrontCamera()) {
                mImgFaceunityFilter.setMirror(true);

            } else {
                mImgFaceunityFilter.setMirror(false);
            }
        }
    }

    /**
     * 刷新参数
     */
    @Override
    public void updateFaceunitParams() {
        // Same work as onPreviewSizeChange followed by onCameraToggle, done only when a filter
        // exists.
        if (null != mImgFaceunityFilter) {
            mImgFaceunityFilter.setTargetSize(mPublisher.getPreviewWidth(), mPublisher.getPreviewHeight());
            onCameraToggle();
        }
    }

    /**
     * 开启镜像
     */
    @Override
    public void turnOnFaceU_5_3Mirror() {
        // Stores the flag in the config, then reapplies all values so that the publisher receives
        // the new mirror setting.
        mFaceUBeautyConfig.mMirrorPush = true;
        changeFaceU_5_3Params();
    }

    /**
     * 关闭镜像
     */
    @Override
    public void turnOffFaceU_5_3Mirror() {
        mFaceUBeautyConfig.mMirrorPush = false;
        changeFaceU_5_3Params();
    }

    /**
     * 是否镜像
     */
    @Override
    public boolean isMirror() {
        return mFaceUBeautyConfig.mMirrorPush;
    }

    /**
     * 美颜是否开启了
     */
    @Override
    public boolean isBeautyOn() {
        return isBeautyOn;
    }

    /**
     * 更具滤镜风格
     */
    @Override
    public void changeFaceU_5_3FilterLevel(float value) {
        // Every change method below follows this pattern: write one config field, then reapply the
        // full set. A value set while no filter exists stays in the config and is applied when
        // beauty is turned on.
        mFaceUBeautyConfig.mFilterLevelz = value;
        changeFaceU_5_3Params();
    }

    /**
     * 更具选择滤镜
     */
    @Override
    public void changeFaceU_5_3Filter(String type) {
        // Unlike the other change methods, the filter type is not stored in the config. It is
        // neither saved nor reapplied by changeFaceU_5_3Params, and without a filter the call is
        // ignored.
        if (null != mImgFaceunityFilter) {
            mImgFaceunityFilter.setBeautyFilter(type);
        }
    }

    /**
     * 根据滤镜类型处置肤色监测
     */
    @Override
    public void changeFaceU_5_3SkinDetect(float value) {
        // Reaches the filter through setALLBlurLevel in changeFaceU_5_3Params.
        mFaceUBeautyConfig.mSkinDetect = value;
        changeFaceU_5_3Params();
    }

    /**
     * 重度磨皮
     */
    @Override
    public void changeFaceU_5_3HeavyBlur(float value) {
        mFaceUBeautyConfig.mHeavyBlur = value;
        changeFaceU_5_3Params();
    }

    /**
     * 美肤，磨皮
     */
    @Override
    public void changeFaceU_5_3BlurLevel(float value) {
        mFaceUBeautyConfig.mBlurLevel = value;
        changeFaceU_5_3Params();
    }

    /**
     * 美肤，美白
     */
    @Override
    public void changeFaceU_5_3ColorLevel(float value) {
        mFaceUBeautyConfig.mColorLevel = value;
        changeFaceU_5_3Params();
    }

    /**
     * 美肤，脸色
     */
    @Override
    public void changeFaceU_5_3RedLevel(float value) {
        mFaceUBeautyConfig.mRedLevel = value;
        changeFaceU_5_3Params();
    }

    /**
     * 亮眼
     */
    @Override
    public void changeFaceU_5_3EyeBright(float value) {
        mFaceUBeautyConfig.mEyeBright = value;
        changeFaceU_5_3Params();
    }

    /**
     * 美牙
     */
    @Override
    public void changeFaceU_5_3ToothWhiten(float value) {
        mFaceUBeautyConfig.mToothWhiten = value;
        changeFaceU_5_3Params();
    }

    /**
     * 更具脸型类型
     */
    @Override
    public void changeFaceU_5_3FaceShape(float value) {
        mFaceUBeautyConfig.mFaceShapez = value;
        changeFaceU_5_3Params();
    }

    /**
     * 大眼
     */
    @Override
    public void changeFaceU_5_3EyeEnlarge(float value) {
        mFaceUBeautyConfig.mEyeEnlarging = value;
        changeFaceU_5_3Params();
    }

    /**
     * 瘦脸
     */
    @Override
    public void changeFaceU_5_3CheekThin(float value) {
        mFaceUBeautyConfig.mCheekThinning = value;
        changeFaceU_5_3Params();
    }

    /**
     * 下巴
     */
    @Override
    public void changeFaceU_5_3IntensityChin(float value) {
        mFaceUBeautyConfig.mIntensityChin = value;
        changeFaceU_5_3Params();
    }

    /**
     * 额头
     */
    @Override
    public void changeFaceU_5_3IntensityForehead(float value) {
        mFaceUBeautyConfig.mIntensityForehead = value;
        changeFaceU_5_3Params();
    }

    /**
     * 鼻子
     */
    @Override
    public void changeFaceU_5_3IntensityNose(float value) {
        mFaceUBeautyConfig.mIntensityNose = value;
        changeFaceU_5_3Params();
    }

    /**
     * 嘴型
     */
    @Override
    public void changeFaceU_5_3IntensityMouth(float value) {
        mFaceUBeautyConfig.mIntensityMouth = value;
        changeFaceU_5_3Params();
    }
}
