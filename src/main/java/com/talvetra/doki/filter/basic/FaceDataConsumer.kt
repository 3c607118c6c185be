/*
 * Takes the parameters of all detected faces at once as one collection.
 */
package com.talvetra.doki.filter.basic

import com.talvetra.doki.media.entity.FaceParameter

/**
 * A filter that is handed the parameters of the detected faces before it draws.
 */
interface FaceDataConsumer {
    fun setFaceParameters(faceParameters: Collection<FaceParameter>)
}
