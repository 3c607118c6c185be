/*
 * Draws each layer of a FlashSource at the current frame. It finds the key frame covering that
 * frame, blends position, scale, skew and alpha toward the next key frame when tweening, and
 * builds an affine matrix that centres the texture on the key frame position. The frame count, and
 * the frame rate whenever the source sets one, come from the source.
 */
package lib.flashsupport.animation;

import java.util.List;

import lib.flashsupport.AnimParameter;
import lib.flashsupport.glview.GLView;
import lib.flashsupport.source.FlashSource;

/**
 * Plays a FlashSource: every layer shows its key frame, tweened toward the next one, with the
 * animation's origin at the centre of the view, scaled by scale.
 */
public class FlashAnimation extends BaseAnimation {
    private final FlashSource source;
    private final float scale;

    public FlashAnimation(FlashSource source, float scale) {
        this.source = source;
        this.scale = scale;
    }

    @Override
    public void setFrameRate(int frameRate) {
        // A positive frame rate in the source always wins; the rate passed in applies only when
        // the source has none.
        super.setFrameRate(source.frameRate > 0 ? source.frameRate : frameRate);
    }

    @Override
    protected int getFrameCount() {
        return source.frameCount;
    }

    @Override
    protected void drawFrame(GLView.DrawContext ctx, AnimParameter p, int frame) {
        for (List<FlashSource.KeyFrame> layer : source.layers) {
            for (int i = 0; i < layer.size(); i++) {
                FlashSource.KeyFrame k = layer.get(i);
                // A key frame covers index to index+duration-1; index 10 with duration 5 covers
                // frames 10 to 14.
                if (frame < k.index || frame >= k.index + k.duration) continue;
                // Empty key frames, missing texture names and images that fail to load all end the
                // search, so each layer draws at most one image.
                if (k.empty || k.texName == null) break;
                // Without tweening, or at a layer's last key frame, n is k itself and every lerp
                // returns k's values unchanged.
                FlashSource.KeyFrame n = k.tween && i + 1 < layer.size() ? layer.get(i + 1) : k;
                // t runs from 0 at the key frame's start toward 1 at its end; frame 12 of index
                // 10, duration 5 gives 0.4.
                float t = (frame - k.index) / (float) k.duration;
                String path = source.texturePath(k.texName);
                int tex = texture(ctx, path);
                int[] size = textureSize(path);
                if (tex < 0 || size == null) break;
                // Only the parameter's scaleX is used, and it scales both axes.
                float s = scale * p.scaleX;
                float sx = lerp(k.scaleX, n.scaleX, t) * s, sy = lerp(k.scaleY, n.scaleY, t) * s;
                double kx = Math.toRadians(lerp(k.skewX, n.skewX, t)), ky = Math.toRadians(lerp(k.skewY, n.skewY, t));
                // The image's x axis is turned by skewY and its y axis by skewX, so equal skews
                // give a plain rotation.
                float a = (float) (sx * Math.cos(ky)), b = (float) (sx * Math.sin(ky));
                float c = (float) (-sy * Math.sin(kx)), d = (float) (sy * Math.cos(kx));
                // View centre plus offsets, minus half the transformed image, so the key frame
                // position marks the image centre; ty follows the same rule.
                float tx = ctx.width / 2f + p.x + lerp(k.x, n.x, t) * s - a * size[0] / 2f - c * size[1] / 2f;
                float ty = ctx.height / 2f + p.y + lerp(k.y, n.y, t) * s - b * size[0] / 2f - d * size[1] / 2f;
                // Both alphas are on a 0 to 255 scale and multiply into 0 to 1; 128 and 255 give
                // about 0.5.
                float alpha = lerp(k.alpha, n.alpha, t) / 255f * p.alpha / 255f;
                // Column-major columns (a,b,0), (c,d,0) and (tx,ty,1), drawing the whole texture
                // from 0 to 1.
                ctx.draw(tex, size[0], size[1], 0, 0, 1, 1, new float[]{a, b, 0, c, d, 0, tx, ty, 1}, alpha);
                break;
            }
        }
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }
}
