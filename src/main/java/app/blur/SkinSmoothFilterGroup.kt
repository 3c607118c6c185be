/*
 * Chains four filters into a skin-smoothing pass: the input is filtered with a height-only offset,
 * then with a width-only offset together with the raw input, then by a step filter, all at reduced
 * size, and SmoothMaskFilter merges the full-size input with that result. Face data, detection
 * info and the smoothing level are only forwarded to the mask filter.
 */
package app.blur

import android.os.Build
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.filter.basic.TextureForwarder
import com.talvetra.doki.media.entity.FaceParameter
import com.dorviria.mcamera.mask.BaseSkinComposeFilter
import project.android.imageprocessing.j.a

class SkinSmoothFilterGroup : BaseSkinComposeFilter(), CvInfoReceiver, FaceDataConsumer {

    private var mInputFilter = TextureForwarder()
    private var softenFilter = OffsetNamedBlurFilter()
    private var blendFilter = BilateralBlurFilter(2)
    private var mStepFilter = BoxBlurPassFilter()
    private var mMaskFilter = SmoothMaskFilter()
    private val defaultStrength = 1.5f

    init {
        // Offsets are split by axis: softenFilter works only along height and blendFilter only
        // along width, each at 1.5.
        softenFilter.widthScale = 0.0f
        softenFilter.heightScale = defaultStrength
        blendFilter.widthScale = defaultStrength
        blendFilter.heightScale = 0.0f
        mStepFilter.step = defaultStrength
        mMaskFilter.setStrength(defaultStrength)

        mInputFilter.addTarget(softenFilter)
        softenFilter.addTarget(blendFilter)
        mInputFilter.addTarget(blendFilter)

        // Location 0 of blendFilter is the softenFilter output and location 1 the raw input, so it
        // takes two textures per frame.
        blendFilter.registerFilterLocation(softenFilter, 0)
        blendFilter.registerFilterLocation(mInputFilter, 1)
        blendFilter.addTarget(mStepFilter)
        mInputFilter.addTarget(mMaskFilter)
        mStepFilter.addTarget(mMaskFilter)
        mMaskFilter.addTarget(this)

        // SmoothMaskFilter uses location 0 (raw input) as its texture_in and the step output at
        // location 1 as its second texture.
        mMaskFilter.registerFilterLocation(mInputFilter, 0)
        mMaskFilter.registerFilterLocation(mStepFilter, 1)

        registerInitialFilter(mInputFilter)
        registerFilter(softenFilter)
        registerFilter(blendFilter)
        registerFilter(mStepFilter)
        registerTerminalFilter(mMaskFilter)
    }

    override fun setFaceParameters(faceParameters: Collection<FaceParameter>) {
        if (mMaskFilter != null) {
            mMaskFilter!!.setFaceParameters(faceParameters)
        }
    }

    @Synchronized
    override fun destroy() {
        super.destroy()
    }

    override fun newTextureReady(textureId: Int, source: a, newData: Boolean) {
        // Only frames from outside the group resize the chain; mMaskFilter output coming back into
        // this group is not used for sizing.
        if (!getTerminalFilters().contains(source)) {
            val width = source.getWidth()
            val height = source.getHeight()
            val scale = source.getHeight() / (source.getWidth() * 1.0f)

            // Intermediate passes run at half size or smaller, capped at 324 wide (252 before
            // Android N), with height following the aspect ratio; for 1080x1920 on N+: w1 =
            // min(540, 324) = 324, h1 = min(960, int(1.778 * 324)) = 576.
            val w1 = Math.min(
                width / 2,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 324 else 252
            )
            val h1 = Math.min(
                height / 2,
                (scale * if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 324 else 252).toInt()
            )

            softenFilter.setRenderSize(w1, h1)
            blendFilter.setRenderSize(w1, h1)
            mStepFilter.setRenderSize(w1, h1)
            // The mask pass keeps the full input size, so the output matches the source
            // resolution.
            mMaskFilter.setRenderSize(source.getWidth(), source.getHeight())
        }
        super.newTextureReady(textureId, source, newData)
    }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        if (mMaskFilter != null) {
            mMaskFilter!!.setMMCVInfo(cvInfo)
        }
    }

    /**
     * Stored unclamped; the mask filter caps it when passing shader values.
     */
    override fun setSmoothLevel(level: Float) {
        if (mMaskFilter != null) {
            mMaskFilter!!.mAmount = level
        }
    }
}
