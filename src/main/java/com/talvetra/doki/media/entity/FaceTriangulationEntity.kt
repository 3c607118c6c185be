/*
 * Groups triangulation data as nullable ShortArray fields, an integer landmarks and four integer
 * bounds, all starting null or zero. FaceParameter's eyeBoundBox getter reads eyesSamplePoint from
 * the mode104 entity and requires it to be non-null.
 */
package com.talvetra.doki.media.entity

class FaceTriangulationEntity {
    var indexes: ShortArray?=null
    var landmarks = 0
    var eyesAreaForSkinSmoothing: ShortArray?=null
    var nasolabialFoldsAreaForSkinSmoothing: ShortArray?=null
    var foreheadForSkinSmoothing: ShortArray?=null
    var lipsSample: ShortArray?=null
    var lip_with_chin: ShortArray?=null
    var left_pupil: ShortArray?=null
    var right_pupil: ShortArray?=null
    var left_eye: ShortArray?=null
    var right_eye: ShortArray?=null
    var lips: ShortArray?=null
    var eyesSamplePoint: ShortArray?=null
    var left_eyebrow: ShortArray?=null
    var right_eyebrow: ShortArray?=null
    var teeth: ShortArray?=null
    var left = 0
    var right = 0
    var top = 0
    var bottom = 0
}
