/*
 * Holds the state of one detected face: landmark arrays in several forms, detection metadata,
 * beauty and makeup parameters, and style identifiers. Three getters build geometry from
 * pointLandMark104 and pointLandMark137 through FaceLandmarkHelper on each read, and eyeBoundBox
 * does the same from pointLandMark104. Each getter passes its stored value back to the helper and
 * keeps the returned result. Because of this, the point arrays must be assigned before these
 * getters are read, or the getters return the last stored value.
 */
package com.talvetra.doki.media.entity

import android.graphics.PointF
import android.graphics.RectF

import com.talvetra.doki.media.FaceLandmarkHelper

import java.util.HashMap

class FaceParameter {
    var pointLandMark137: FloatArray?=null
    var landMark137: FloatArray?=null
    var landMark222: FloatArray?=null
    var pointLandMark222: FloatArray?=null
    var pointVertexCoord222: FloatArray?=null
    var pointVertexCoord137: FloatArray?=null
    var pointVertexCoord104: FloatArray?=null
    var pointVertexCoord222Normalized: FloatArray?=null
    var effectLandMark104:FloatArray ?= null
    var effectLandMark137:FloatArray ?= null
    var data10k: ByteArray?=null
    var data1k: FloatArray?=null
    var age = 0
    var faceShape = 0
    var faceID = 0
    var recognizeNum = 0
    var style = 0
    var previewWidth = 0
    var previewHeight = 0
    var createTime: Long=0
    var detectTime: Long=0
    var eulerAngles: FloatArray?=null
    var faceBoundArray: FloatArray?=null
    // Rebuilt from pointLandMark104 on every read while landmarks are present.
    var faceArray: Array<FloatArray>?=null
        get() {
            if (pointLandMark104 != null) {
                // The previous field value goes in as the last argument, and the returned array
                // replaces it. When pointLandMark104 is null, the last built buffers come back
                // unchanged, or null if none were ever built.
                field = FaceLandmarkHelper.buildTriangleBuffers(pointLandMark104!!, FaceLandmarkHelper.mode104, field)
            }
            return field
        }
        /**
         * Outside code can only read faceArray and cannot assign it.
         */
        private set
    // Rebuilt from pointLandMark137 on every read while landmarks are present.
    var faceArray137: Array<FloatArray>?=null
        get() {
            if (pointLandMark137 != null) {
                field = FaceLandmarkHelper.buildTriangleBuffers(pointLandMark137!!, FaceLandmarkHelper.mode137, field)
            }
            return field
        }
        private set
    var eyeBoundBox: Array<RectF>?=null
        get() {
            // Eye bounds are recomputed from the eye sample points of the 104-point landmarks.
            if (pointLandMark104 != null) {
                // Both !! operators throw NullPointerException here. The helper must hold a
                // mode104 triangulation, and that triangulation's eyesSamplePoint must be
                // non-null, or reading eyeBoundBox with landmarks present fails.
                val triangulation = FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode104)!!
                val sampleIndexes = triangulation.eyesSamplePoint
                field = FaceLandmarkHelper.computeBounds(pointLandMark104!!, sampleIndexes!!, field)
            }
            return field
        }

    /**
     * 是否是第一次检测的人脸点
     */
    var isFirstDetect = false
    var isApplicationFirstDetect = false
    var isFaceDetectComplete = false
    var isErrorFace = false
    /**
     * gender starts at 1, while the other counters and flags start at 0 or false.
     */
    var gender = 1
    var isShowLable = 0
    var isLoadDefaultStyleComplete = false
    var isHide = false
    var isParamsChanged = false

    /**
     * These are non-null types, so each starts as its own fresh FaceBeautyParams instance.
     */
    var xCameraWarpLevelParams: FaceBeautyParams = FaceBeautyParams()
    var xCameraWarpLevelParams1: FaceBeautyParams = FaceBeautyParams()
    var xCameraWarpLevelParams2: FaceBeautyParams= FaceBeautyParams()
    /**
     * Unlike faceArray137, this property has a public setter. Any value assigned to it is
     * overwritten on the next read while pointLandMark137 is non-null.
     */
    var teethArray137: Array<FloatArray>?=null
        get() {
            if (pointLandMark137 != null) {
                field = FaceLandmarkHelper.buildTriangleBuffers(pointLandMark137!!, FaceLandmarkHelper.modeLipTeeth, field)
            }
            return field
        }
    var makeUp= MakeUp()
    var userId :String ="";
    /**
     * styleId starts as "none" and styleVersion starts at -1, unlike the empty-string and zero
     * defaults around them.
     */
    var styleId:String ="none"
    var styleName: String=""
    var userNickName: String=""

    var showAnim= false;
    var skinQuality = 0f
    var faceWarpLandMark104: FloatArray? = null
    var styleVersion=-1
    /**
     * All four corner points start at the origin until they are assigned.
     */
    var topLeft :PointF = PointF(0f,0f)
    var topRight:PointF = PointF(0f,0f)
    var bottomLeft :PointF= PointF(0f,0f)
    var bottomRight:PointF=  PointF(0f,0f)
    var landMark104: FloatArray? = null
    /**
     * The getter reads landMark104 with !!, so it throws unless landMark104 is set. The setter
     * ignores its value.
     */
    var warpLandmark104: FloatArray
        get() = landMark104!!
        set(value) {}
    var warpLandmark137: FloatArray?
        get() = landMark104!!
        set(value) {}
    var pointLandMark104: FloatArray? = null
    var finderColor:String=""

    /**
     * Starts as an empty java.util.HashMap with String keys and Int values.
     */
    var makeupvalueMap =HashMap<String,Int>()
}
