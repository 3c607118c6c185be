/*
 * Holds one public float for each beauty effect. Each starts at 0, the same value reset sets.
 * Because every field is a primitive, the shallow Object.clone copies all of them. Changing a
 * clone therefore leaves the source unchanged, which lets a caller take a copy of the current
 * values while they keep being edited.
 */
package com.talvetra.doki.media.entity;

/**
 * The amounts of the face beauty effects handed to the face warp and skin filters; 0 is off.
 */
public class FaceBeautyParams implements Cloneable {
    public float skin_smooth;
    public float skin_whitening;
    public float teeth_whiten;
    public float eye_size_;
    public float eye_distance_;
    public float eye_tilt_ratio_;
    public float eyeHeight;
    public float eye_lids;
    public float eyeSparkle;
    public float eyesAreaAmount;
    public float nasolabialFoldsAmount;
    public float mm_thin_face_;
    public float face_width_;
    public float short_face_;
    public float chin_length_;
    public float chin_width_;
    public float forehead_ud_;
    public float nose_width_;
    public float nose_size_;
    public float nose_lift_;
    public float nose_ridge_width_;
    public float nose_tip_size_;
    public float lip_size_;
    public float lip_thickness_;
    public float faceIllumination;

    /**
     * Must set every field above to 0; a field added to the class but not set here keeps its value
     * across resets.
     */
    public void reset() {
        skin_smooth = 0f;
        skin_whitening = 0f;
        teeth_whiten = 0f;
        eye_size_ = 0f;
        eye_distance_ = 0f;
        eye_tilt_ratio_ = 0f;
        eyeHeight = 0f;
        eye_lids = 0f;
        eyeSparkle = 0f;
        eyesAreaAmount = 0f;
        nasolabialFoldsAmount = 0f;
        mm_thin_face_ = 0f;
        face_width_ = 0f;
        short_face_ = 0f;
        chin_length_ = 0f;
        chin_width_ = 0f;
        forehead_ud_ = 0f;
        nose_width_ = 0f;
        nose_size_ = 0f;
        nose_lift_ = 0f;
        nose_ridge_width_ = 0f;
        nose_tip_size_ = 0f;
        lip_size_ = 0f;
        lip_thickness_ = 0f;
        faceIllumination = 0f;
    }

    /**
     * The return type is narrowed to this class, so callers need no cast.
     */
    @Override
    public FaceBeautyParams clone() {
        try {
            return (FaceBeautyParams) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone cannot throw here; reaching this line
            // breaks that assumption.
            throw new AssertionError(e);
        }
    }
}
