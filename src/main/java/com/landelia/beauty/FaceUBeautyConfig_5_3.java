/*
 * Holds the adjustable beauty values with their defaults. The values are persisted as one Gson
 * JSON string in a private SharedPreferences file, and a single constant serves as both the file
 * name and the entry key. saveBeautyConfig copies the current values into a fresh instance and
 * writes that instance's JSON. getBeautyConfig reads the string back and copies fields onto this
 * object. BeautyHelper reads and writes the public fields directly and pushes them to its filter.
 */
package com.landelia.beauty;

import android.content.Context;
import android.content.SharedPreferences;

import com.landelia.ksy.BeautyConfigImp;
import com.google.gson.Gson;

public class FaceUBeautyConfig_5_3 extends BeautyConfigImp {


    /**
     * Gson skips static fields, so this constant is never part of the stored JSON.
     */
    private static final String FACEUBEAUTYCONFIG_5_3 = "FACEUBEAUTYCONFIG_5_3";
    public float mHeavyBlur = 0f;//朦胧美肤(磨皮)
    public float mEyeBright = 0f;//亮眼
    public float mToothWhiten = 0f;//美牙

    //液化菜单(就是滤镜风格)
    //脸型
    public float mIntensityChin = 0.3f;//下巴
    public float mIntensityForehead = 0.3f;//额头
    public float mIntensityNose = 0.5f;//鼻子
    public float mIntensityMouth = 0.4f;//嘴型

    /**
     * ------------------------------------基础美颜------------------------------------------
     */
    //skinDetect 肤色检测
    public float mSkinDetect = 1f;
    //美型-对应"美型-滤镜"
    public float mFilterLevelz = 1f; //风格
    public float mFaceShapez = 2f;  //脸型目前为默认值（2）
    public float mFaceShapeLevel = 1.5f;//饱和度
    //美型-对应"美肤-磨皮美白红润"
    public float mBlurLevel = 0.7f; //磨皮
    public float mColorLevel = 0.5f; //美白
    public float mRedLevel = 0.5f;  //红润
    /**
     * ------------------------------------变形大眼------------------------------------------
     */
    public float mEyeEnlarging = 0.4f;
    public float mCheekThinning = 0.4f;


    /**
     * Every new instance starts with this false, and getBeautyConfig leaves it unchanged.
     */
    public boolean mMirrorPush = false; //镜像


    /**
     * Only the fields declared in this class are copied into the snapshot. Anything else the
     * snapshot holds keeps its initial value when it is serialized.
     */
    public void saveBeautyConfig(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FACEUBEAUTYCONFIG_5_3, Context.MODE_PRIVATE).edit();
        FaceUBeautyConfig_5_3 faceUBeautyConfig = new FaceUBeautyConfig_5_3();
        faceUBeautyConfig.mFaceShapeLevel = this.mFaceShapeLevel;
        faceUBeautyConfig.mMirrorPush = this.mMirrorPush;
        faceUBeautyConfig.mSkinDetect = this.mSkinDetect;
        faceUBeautyConfig.mHeavyBlur = this.mHeavyBlur;
        faceUBeautyConfig.mBlurLevel = this.mBlurLevel;
        faceUBeautyConfig.mColorLevel = this.mColorLevel;
        faceUBeautyConfig.mRedLevel = this.mRedLevel;
        faceUBeautyConfig.mEyeBright = this.mEyeBright;
        faceUBeautyConfig.mToothWhiten = this.mToothWhiten;
        faceUBeautyConfig.mEyeEnlarging = this.mEyeEnlarging;
        faceUBeautyConfig.mCheekThinning = this.mCheekThinning;
        faceUBeautyConfig.mIntensityChin = this.mIntensityChin;
        faceUBeautyConfig.mIntensityForehead = this.mIntensityForehead;
        faceUBeautyConfig.mIntensityNose = this.mIntensityNose;
        faceUBeautyConfig.mIntensityMouth = this.mIntensityMouth;
        faceUBeautyConfig.mFilterLevelz = this.mFilterLevelz;
        faceUBeautyConfig.mFaceShapez = this.mFaceShapez;

        try {
            Gson gson = new Gson();
            // A serialization failure is swallowed. Nothing is put, so the commit that follows
            // leaves the stored entry as it was.
            editor.putString(FACEUBEAUTYCONFIG_5_3, gson.toJson(faceUBeautyConfig));
        } catch (Exception exception) {
        }

        // commit writes synchronously on the calling thread. Its boolean success result is ignored
        // here.
        editor.commit();
    }

    public void getBeautyConfig(Context context) {
        // Loading starts from a default instance. If parsing throws, these defaults are copied
        // onto this object and replace its current values.
        FaceUBeautyConfig_5_3 faceUBeautyConfig = new FaceUBeautyConfig_5_3();
        SharedPreferences sharedPreferences = context.getSharedPreferences(FACEUBEAUTYCONFIG_5_3, Context.MODE_PRIVATE);
        // With nothing stored, the empty default goes to Gson, which returns null for empty input,
        // so no field changes.
        String json = sharedPreferences.getString(FACEUBEAUTYCONFIG_5_3, "");

        try {
            Gson gson = new Gson();
            faceUBeautyConfig = gson.fromJson(json, FaceUBeautyConfig_5_3.class);
        } catch (Exception exception) {
        }

        // 镜像状态不从存储中恢复
        if (faceUBeautyConfig != null) {
            // mFaceShapeLevel is restored here, but BeautyHelper overwrites it with 1.5 before
            // every push to the filter.
            mFaceShapeLevel = faceUBeautyConfig.mFaceShapeLevel;
            mSkinDetect = faceUBeautyConfig.mSkinDetect;
            mHeavyBlur = faceUBeautyConfig.mHeavyBlur;
            mBlurLevel = faceUBeautyConfig.mBlurLevel;
            mColorLevel = faceUBeautyConfig.mColorLevel;
            mRedLevel = faceUBeautyConfig.mRedLevel;
            mEyeBright = faceUBeautyConfig.mEyeBright;
            mToothWhiten = faceUBeautyConfig.mToothWhiten;
            mEyeEnlarging = faceUBeautyConfig.mEyeEnlarging;
            mCheekThinning = faceUBeautyConfig.mCheekThinning;
            mIntensityChin = faceUBeautyConfig.mIntensityChin;
            mIntensityForehead = faceUBeautyConfig.mIntensityForehead;
            mIntensityNose = faceUBeautyConfig.mIntensityNose;
            mIntensityMouth = faceUBeautyConfig.mIntensityMouth;
            mFilterLevelz = faceUBeautyConfig.mFilterLevelz;
            mFaceShapez = faceUBeautyConfig.mFaceShapez;
        }
    }
}
