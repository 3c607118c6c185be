/*
 * Helpers for OpenGL ES 2.0 setup: direct native-order vertex and index buffers, shader compiling
 * and program linking from raw resources, texture-unit binding, and framebuffers with colour
 * textures. createProgram reads both shader sources with readRawResource, then linkProgram
 * compiles them through loadShader and links the result. GL errors are turned into
 * RuntimeException by checkGlError, while a shader that fails to compile is reported by a return
 * value of 0. Every GL call here needs a current GL context on the calling thread.
 */
package com.talvetra.doki.media.utils

import android.opengl.GLES20
import android.util.Log
import sdk.core.common.context.AppContextHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

object GlUtils {
    val TAG = GlUtils::class.java.simpleName
    private var FLOAT_SIZE = 4
    private var SHORT_SIZE = 2

    /**
     * glGetError returns one pending error flag, so this reports whatever error was recorded since
     * the last check, not only the one from op, and throws with its code in hex.
     */
    private fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            val msg = op + ": glError 0x" + Integer.toHexString(error)
            throw RuntimeException(msg)
        }
    }

    /**
     * floatArray to floatBuffer
     */
    private fun toFloatBuffer(data: FloatArray): FloatBuffer {
        // The buffer must be direct and in native byte order for GL to read it; for example, 8
        // floats take 32 bytes.
        var byteBuffer = ByteBuffer.allocateDirect(data.size * FLOAT_SIZE)
        byteBuffer.order(ByteOrder.nativeOrder())
        val buffer = byteBuffer.asFloatBuffer()
        buffer.put(data)
        // Rewinds to 0 so GL reads from the first element rather than from the end of the written
        // data.
        buffer.position(0)
        return buffer
    }

    private fun toShortBuffer(data: ShortArray): ShortBuffer {
        val byteBuffer = ByteBuffer.allocateDirect(data.size * SHORT_SIZE)
        byteBuffer.order(ByteOrder.nativeOrder())
        val buffer = byteBuffer.asShortBuffer()
        buffer.put(data)
        buffer.position(0)
        return buffer
    }

    /**
     * Compiles a shader; returns 0 if compilation fails.
     */
    private fun loadShader(shaderType: Int, source: String): Int {
        var shader = GLES20.glCreateShader(shaderType)
        // When creation fails, the info log text becomes the error label and checkGlError throws
        // if a GL error is pending; otherwise execution continues with shader 0.
        if (shader == 0) {
            val info = GLES20.glGetShaderInfoLog(shader)
            checkGlError(info)

        }
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        // On failure the log is written and the shader deleted, and 0 is returned so the caller
        // can stop.
        if (compiled[0] == 0) {
            Log.e(TAG, "Could not compile shader $shaderType:")
            Log.e(TAG, " " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            shader = 0
        }
        return shader
    }


    fun bindTexture(index: Int, location: Int, texId: Int) {
        // Only the upper bound is checked; index 31 selects GL_TEXTURE31.
        if (index > 31) {
            throw IllegalArgumentException("index must be no more than 31!")
        }
        // The unit chosen here and the value given to the sampler uniform must match; for example,
        // index 2 activates GL_TEXTURE2 and sets the sampler to 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId)
        GLES20.glUniform1i(location, index)
    }

    fun createFrameBuffer(fboIds: IntArray, fboTexIds: IntArray, width: Int, height: Int) {
        // The loop pairs fboIds[i] with fboTexIds[i], so fboIds must be at least as long as
        // fboTexIds.
        GLES20.glGenFramebuffers(fboIds.size, fboIds, 0)
        GLES20.glGenTextures(fboTexIds.size, fboTexIds, 0)
        for (i in fboTexIds.indices) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTexIds[i])
            // Passing null data allocates storage for a width by height RGBA texture without
            // filling it.
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height,
                0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
            )
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[i])
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, fboTexIds[i], 0
            )
            // Unbinding leaves the default framebuffer and no texture bound for the code that runs
            // next.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }
        // Checked once after the loop, so an error from any iteration shows up here.
        checkGlError("createFrameBuffer")
    }

    fun createProgram(vertexRawId: Int, fragRawId: Int): Int {
        val vertexSource = readRawResource(vertexRawId)
        val fragmentSource = readRawResource(fragRawId)
        return linkProgram(vertexSource, fragmentSource)
    }

    /**
     * Returns 0 if a shader fails to compile and throws if the program cannot be created or linked.
     */
    fun linkProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) {
            return 0
        }
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (fragmentShader == 0) {
            return 0
        }
        var program = GLES20.glCreateProgram()
        // If glCreateProgram returns 0, linking is skipped and the check below throws.
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
            // A failed link logs the program info, deletes the program and sets it to 0, which
            // then throws below.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "Could not link program: ")
                Log.e(TAG, GLES20.glGetProgramInfoLog(program))
                GLES20.glDeleteProgram(program)
                program = 0
            }
        }
        if (program == 0) {
            throw RuntimeException("Could not create program.")
        }
        return program
    }


    /**
     * Reads a raw resource as text; returns an empty string on I/O failure.
     */
    fun readRawResource(rawResId: Int): String {
        try {
            val res = AppContextHolder.getContext().resources
            val inputStream = res.openRawResource(rawResId)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Copies one byte at a time until read returns -1 at the end of the stream.
            var i = inputStream.read()
            while (i != -1) {
                byteArrayOutputStream.write(i)
                i = inputStream.read()
            }
            // Decodes the bytes with the platform default charset.
            val result = byteArrayOutputStream.toString()
            inputStream.close()
            return result
        } catch (e: IOException) {
            return ""
        }

    }

    /**
     * Refills the given buffer when its capacity fits, otherwise allocates a new one.
     */
    fun updateFloatBuffer(floatBuffer: FloatBuffer?, data: FloatArray): FloatBuffer {
        // Reuses the buffer only when its capacity equals data.size * FLOAT_SIZE; otherwise a new
        // direct buffer is allocated.
        return if (floatBuffer != null && floatBuffer.capacity() == data.size * FLOAT_SIZE) {
            // clear resets position and limit so put writes from index 0 across the full capacity,
            // and position(0) then rewinds for reading.
            floatBuffer.clear()
            floatBuffer.put(data)
            floatBuffer.position(0)
            floatBuffer
        } else {
            toFloatBuffer(data)
        }
    }

    /**
     * Refills the given buffer when its capacity fits, otherwise allocates a new one.
     */
    fun updateShortBuffer(shortBuffer: ShortBuffer?, data: ShortArray): ShortBuffer {
        // Same reuse rule as updateFloatBuffer, with SHORT_SIZE as the multiplier.
        return if (shortBuffer != null && shortBuffer.capacity() == data.size * SHORT_SIZE) {
            shortBuffer.clear()
            shortBuffer.put(data)
            shortBuffer.position(0)
            shortBuffer
        } else {
            toShortBuffer(data)
        }
    }

}
