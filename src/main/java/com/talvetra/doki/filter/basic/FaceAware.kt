/*
 * One setter that takes the parameters of a single face.
 */
package com.talvetra.doki.filter.basic

import com.talvetra.doki.media.entity.FaceParameter

/**
 * A filter that follows the detected face.
 */
interface FaceAware {
    fun setFaceParameter(faceParameter: FaceParameter)
}
