package com.talvetra.doki.filter.basic

import android.opengl.GLES20
import com.talvetra.doki.media.utils.GlUtils
import java.nio.FloatBuffer

/**
 * A filter that represents a single GLSL program conformed to known uniform/attribute names.
 *
 *
 * This class implements the basic form for GLSL Shaders: "attribute vec4 position;" for the vertex
 * shader, and accordingly-named attributes for the fragment shader, multiple "sampler" uniforms for
 * any applied textures, and the now-standard "void main()." These methods tell us how to look up,
 * associate, and populate such buffers.
 */
abstract class BaseFilter(textureCount: Int, coordSetCount: Int) : BasicFilter {
    /**
     * @return Returns the input texture's height.
     */
    /**
     * Sets the input height, if it is not fixed already.
     */
    override var height: Int
        get() = currentHeight
        set(newHeight) {
            // Only a size not fixed by setSize() can change here, and sizeChanged is raised only
            // when the value actually differs.
            if (!sizeFixed && currentHeight != newHeight) {
                currentHeight = newHeight
                sizeChanged = true
            }
        }

    /**
     * @return Returns the input texture's width.
     */
    /**
     * Sets the input width, if it is not fixed already.
     */
    override var width: Int
        get() = currentWidth
        set(newWidth) {
            // Same rule as height: ignored once setSize() has fixed the size, and an equal value
            // does not raise sizeChanged.
            if (!sizeFixed && currentWidth != newWidth) {
                currentWidth = newWidth
                sizeChanged = true
            }
        }

    /**
     * @return Returns true if the filter is ready to draw; always true here.
     */
    override val isReadyToDraw: Boolean
        get() = true

    protected var enabled = false
    protected var programId = 0
    protected var positionLocation = 0

    // Stored size, written directly by setSize() and bypassing the fixed-size check
    private var currentWidth = 0
    private var currentHeight = 0
    protected var sizeFixed = false
    protected var sizeChanged = false

    var isFlagged = false

    var outputCols = 0
    var outputRows = 0
    protected var vertexBuffer: FloatBuffer? = null
        set(value) {
            field = value
        }
    var vertexCount = 0
    /**
     * One attribute location per coordinate set; sized by coordSetCount in init and filled by
     * fetchLocations().
     */
    var coordAttribLocations: IntArray
    /**
     * Index 0 holds the vertex positions; index i + 1 holds the texture coordinates for coordinate
     * set i.
     */
    var coordArrays: ArrayList<FloatArray>
    var textureUniformLocations: IntArray
    var textureIds: ArrayList<Int>
    /**
     * Gets the drawing mode for this particular filter. The default is [GLES20.GL_TRIANGLES].
     * @return Returns the drawing mode for this filter, e.g., [GLES20.GL_TRIANGLES]
     */
    /**
     * Sets the drawing mode for this particular filter. The default is [GLES20.GL_TRIANGLES].
     *
     * @param s Must be one of the allowed drawing modes such as [GLES20.GL_TRIANGLES].
     */
    var drawMode = GLES20.GL_TRIANGLES
    protected var isInitialized = false
    /**
     * One buffer per coordinate set, reused across frames by GlUtils.updateFloatBuffer.
     */
    protected var coordBuffers: Array<FloatBuffer?>?
    private var coordSetCount = 0
    private var textureCount = 0

    private fun buildAttributeDeclarations(): String {
        val builder = StringBuilder()
        for (i in coordAttribLocations.indices) {
            // Each set i gets a matching attribute and varying, e.g. inputTextureCoordinate0 and
            // textureCoordinate0.
            builder.append("attribute vec2 $inputCoordName$i;\n")
            builder.append("varying vec2 $varyingCoordName$i;\n")
        }
        return builder.toString()
    }

    private fun buildVaryingAssignments(): String {
        val builder = StringBuilder()
        for (i in coordAttribLocations.indices) {
            builder.append("  " + varyingCoordName + i + " = " + inputCoordName + i + ";\n")
        }
        return builder.toString()
    }

    /**
     * @return Returns a valid fragment shader for this filter (String).
     */
    protected abstract fun buildFragmentShader(): String

    /**
     * @return Returns a valid vertex shader for this filter, including attribute declarations
     * and varying assignments for every coordinate set (String)
     */
    protected open fun buildVertexShader(): String {
        // Positions are read as vec4 but uploaded with two components per vertex, so z and w take
        // the GL defaults.
        return ("attribute vec4 " + positionName + ";\n"
                + buildAttributeDeclarations()
                + "void main() {\n"
                + buildVaryingAssignments()
                + "   gl_Position = " + positionName + ";\n"
                + "}\n")
    }

    open fun beforeDraw() {}

    protected open fun uploadCoordBuffers() {
        // Create coordinate buffer, and push it to OpenGL
        vertexBuffer = GlUtils.updateFloatBuffer(vertexBuffer, coordArrays[0])
        run {
            // Two floats per vertex with stride 0, so coordArrays[0] must be tightly packed x,y
            // pairs.
            GLES20.glVertexAttribPointer(
                positionLocation, 2, GLES20.GL_FLOAT,
                false, 0, vertexBuffer
            )
            GLES20.glEnableVertexAttribArray(positionLocation)
        }

        // Create coordinate buffers, and push them to OpenGL
        var i = 0
        val length = coordBuffers!!.size
        while (i < length) {
            // Offset by one because coordArrays[0] is the position array; this needs coordSetCount
            // + 1 arrays or it throws an index error.
            val coordArray = coordArrays[i + 1]
            coordBuffers!![i] = GlUtils.updateFloatBuffer(coordBuffers!![i], coordArray)
            GLES20.glVertexAttribPointer(
                coordAttribLocations[i], 2,
                GLES20.GL_FLOAT, false, 0, coordBuffers!![i]!!
            )
            GLES20.glEnableVertexAttribArray(coordAttribLocations[i])
            i++
        }
    }

    protected open fun bindAttributeLocations() {
        // Position is bound to slot 0 and coordinate set i to slot i + 1, matching the layout of
        // coordArrays.
        GLES20.glBindAttribLocation(programId, 0, positionName)
        for (i in coordAttribLocations.indices) {
            // Bindings only take effect at the next link, and fetchLocations() queries the
            // locations GL actually assigned afterwards.
            GLES20.glBindAttribLocation(programId, i + 1, inputCoordName + i)
        }
    }

    protected open fun fetchLocations() {
        // Get references to each "in" attribute we'll need
        positionLocation = GLES20.glGetAttribLocation(programId, positionName)
        val numTexturesUsed = textureUniformLocations.size
        for (i in 0 until numTexturesUsed) {
            textureUniformLocations[i] = GLES20.glGetUniformLocation(programId, textureUniformName + i)
        }

        val numCoordsUsed = coordAttribLocations.size
        for (i in 0 until numCoordsUsed) {
            // A name the shader does not use yields -1 from glGetAttribLocation.
            coordAttribLocations[i] = GLES20.glGetAttribLocation(programId, inputCoordName + i)
        }
    }

    /**
     * Runs lazily on the first draw(), so it needs a current GL context on the render thread.
     */
    protected fun initProgram() {
        val vertexShader: String = buildVertexShader()
        val fragmentShader: String = buildFragmentShader()
        programId = GlUtils.linkProgram(vertexShader, fragmentShader)

        bindAttributeLocations()
        fetchLocations()
    }

    protected open fun prepareDraw() {
        // Two floats per vertex, so a 12-float array gives 6 vertices; with no arrays this index
        // throws before the emptiness check.
        vertexCount = coordArrays[0].size / 2
        if (!coordArrays.isNullOrEmpty()) {
            uploadCoordBuffers()
        }
        if (!textureIds.isNullOrEmpty()) {
            val numTexturesUsed = textureIds.size
            for (i in 0 until numTexturesUsed) {
                // Texture i goes to texture unit i and uniform inputImageTexture i; textureIds
                // must not outnumber textureUniformLocations.
                GlUtils.bindTexture(
                    i,
                    textureUniformLocations[i],
                    textureIds[i]
                )
            }
        }
    }

    open fun addTexture(textureId: Int) {
        // Duplicates are ignored, so one texture id never takes two sampler slots.
        if (!textureIds.contains(textureId)) {
            textureIds.add(textureId)
        }
    }

    fun insertTexture(textureId: Int, index: Int) {
        if (textureIds.contains(textureId)) {
            // Removes by value, not index, so the texture moves to the new position instead of
            // appearing twice.
            textureIds.remove(textureId)
        }
        textureIds.add(index, textureId)
    }

    fun addCoords(coordsArray: FloatArray) {
        // contains() compares arrays by reference, so an equal but separate array is still added.
        if (!coordArrays.contains(coordsArray)) {
            coordArrays.add(coordsArray)
        }
    }

    fun insertCoords(coordsArray: FloatArray, index: Int) {
        if (coordArrays.contains(coordsArray)) {
            coordArrays.remove(coordsArray)
        }
        coordArrays.add(index, coordsArray)
    }

    fun setTexture(textureId: Int, index: Int) {
        // Any index past the end appends, so the texture lands at the next free slot rather than
        // the requested one.
        if (index > textureIds.size - 1) {
            textureIds.add(textureId)
        } else {
            textureIds[index] = textureId
        }
    }

    fun clearTextures() {
        textureIds.clear()
    }

    fun clearCoords() {
        coordArrays.clear()
    }

    override fun destroy() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId)
            programId = 0
        }
        positionLocation = 0
        // Coordinates and textures must be supplied again after destroy(); the next draw() relinks
        // the program.
        coordArrays.clear()
        textureIds.clear()
        isInitialized = false
    }

    override fun draw() {
        if (!isInitialized) {
            initProgram()
            isInitialized = true
        }
        renderPass()
    }

    /**
     * Set the size of this filter's output.
     */
    override fun setSize(height: Int, width: Int) {
        // Flags a change when the size first becomes fixed or when a fixed size differs; the width
        // and height setters are ignored afterwards.
        if (!sizeFixed || currentWidth != width || currentHeight != height) {
            sizeChanged = true
        }
        currentWidth = width
        currentHeight = height
        sizeFixed = true
    }

    /**
     * Resets the viewport to this filter's size and clears color and depth.
     */
    fun clearFrame() {
        GLES20.glViewport(0, 0, width, height)
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
    }


    protected open fun renderPass() {
        if (!isReadyToDraw) {
            return
        }

        // Apply the program
        GLES20.glUseProgram(programId)

        beforeDraw()

        // Apply the parameters
        prepareDraw()

        // Render
        GLES20.glDrawArrays(drawMode, 0, vertexCount)

        // Leaves the attribute arrays and texture binding off so the next filter's state starts
        // clean.
        disableAttributes()
    }

    protected open fun disableAttributes() {
        // Disable the attributes
        GLES20.glDisableVertexAttribArray(positionLocation)
        for (i in coordAttribLocations.indices) {
            // Skips location 0 as well as -1; location 0 is the position, already disabled above.
            if (coordAttribLocations[i] > 0) {
                GLES20.glDisableVertexAttribArray(coordAttribLocations[i])
            }
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    protected fun setDrawModeInternal(drawMode: Int) {
        this.drawMode = drawMode
    }

    init {
        coordAttribLocations = IntArray(coordSetCount)
        coordArrays = ArrayList(coordSetCount)
        textureUniformLocations = IntArray(textureCount)
        textureIds = ArrayList(textureCount)
        this.coordBuffers = arrayOfNulls(coordSetCount)
        this.coordSetCount = coordSetCount
        this.textureCount = textureCount
    }

    protected fun getHeightValue(): Int {
        return currentHeight
    }

    protected fun setHeightValue(height: Int) {
        currentHeight = height
    }

    protected fun getWidthValue(): Int {
        return currentWidth
    }

    protected fun setWidthValue(width: Int) {
        currentWidth = width
    }

    protected fun getTextureCount(): Int {
        return textureCount
    }

    protected fun setTextureCount(textureCount: Int) {
        this.textureCount = textureCount
    }

    protected fun getCoordSetCount(): Int {
        return coordSetCount
    }

    protected fun setCoordSetCount(coordSetCount: Int) {
        this.coordSetCount = coordSetCount
    }


    companion object {
        val positionName: String
        val inputCoordName: String
        val varyingCoordName: String
        val textureUniformName: String

        init {
            positionName = "position"
            inputCoordName = "inputTextureCoordinate"
            varyingCoordName = "textureCoordinate"
            textureUniformName = "inputImageTexture"
        }
    }
}
