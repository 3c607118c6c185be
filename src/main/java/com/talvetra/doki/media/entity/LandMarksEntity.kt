/*
 * Wraps a single nullable FloatArray of landmarks, null until assigned.
 */
package com.talvetra.doki.media.entity

class LandMarksEntity {
    var landmarks: FloatArray? = null
}
