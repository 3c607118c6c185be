/*
 * Stores beauty settings given through setters: a type, a filter name, blur, colour, shape and
 * feature intensities, target size and mirroring, each kept as a plain field that its setter only
 * records; outRelease turns the effect off and drops the context, renderer and streamer.
 */
package com.landelia.beauty.kit;

import android.content.Context;

import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 * The face beauty filter set as the publisher's extra filter; it holds the beauty values that are
 * applied to every frame. A beauty type of -1 turns the effect off.
 */
public class ImgFaceunityFilter extends ImgFilterBase {
    private Context mContext;
    private GLRender mGLRender;
    private KSYStreamer mStreamer;

    /**
     * Starts at -1, so the effect is off until setBeautyType is called.
     */
    private int mBeautyType = -1;
    private String mFilterName;
    /**
     * All intensity fields start at 0 until their setter runs; no setter checks or clamps its
     * range.
     */
    private float mHeavyBlur, mEyeBright, mToothWhiten;
    private float mIntensityChin, mIntensityForehead, mIntensityNose, mIntensityMouth;
    private float mAllBlurLevel, mFilterLevel, mFaceShape, mFaceShapeLevel;
    private float mBlurLevel, mColorLevel, mRedLevel, mEyeLevel, mCheekLevel;
    /**
     * Both stay 0 until setTargetSize runs.
     */
    private int mTargetWidth, mTargetHeight;
    private boolean mMirror;

    public ImgFaceunityFilter(Context context, GLRender glRender, KSYStreamer streamer) {
        mContext = context;
        mGLRender = glRender;
        mStreamer = streamer;
    }

    /**
     * Any int is accepted; only -1 has a meaning stated by the class.
     */
    public void setBeautyType(int type) {
        mBeautyType = type;
    }

    public void setBeautyFilter(String name) {
        mFilterName = name;
    }

    public void setHeavyBlur(float v) {
        mHeavyBlur = v;
    }

    public void setEyeBright(float v) {
        mEyeBright = v;
    }

    public void setToothWhiten(float v) {
        mToothWhiten = v;
    }

    public void setIntensityChin(float v) {
        mIntensityChin = v;
    }

    public void setIntensityForehead(float v) {
        mIntensityForehead = v;
    }

    public void setIntensityNose(float v) {
        mIntensityNose = v;
    }

    public void setIntensityMouth(float v) {
        mIntensityMouth = v;
    }

    public void setALLBlurLevel(float v) {
        mAllBlurLevel = v;
    }

    public void setFilterLevel(float v) {
        mFilterLevel = v;
    }

    public void setFaceShape(float v) {
        mFaceShape = v;
    }

    public void setFaceShapeLevel(float v) {
        mFaceShapeLevel = v;
    }

    public void setBeautyBlurLevel(float v) {
        mBlurLevel = v;
    }

    public void setBeautyColorLevel(float v) {
        mColorLevel = v;
    }

    public void setBeautyRedLevel(float v) {
        mRedLevel = v;
    }

    public void setBeautyEyeLevel(float v) {
        mEyeLevel = v;
    }

    public void setBeautyCheekLevel(float v) {
        mCheekLevel = v;
    }

    /**
     * Width and height are stored together; neither is checked for zero or negative values.
     */
    public void setTargetSize(int width, int height) {
        mTargetWidth = width;
        mTargetHeight = height;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    /**
     * Afterwards the filter holds no context, renderer or streamer and the type reads -1, while
     * the numeric values keep their last settings.
     */
    public void outRelease() {
        mBeautyType = -1;
        mContext = null;
        mGLRender = null;
        mStreamer = null;
    }
}
