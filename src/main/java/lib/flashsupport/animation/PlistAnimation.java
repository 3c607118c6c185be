/*
 * Plays a list of sprite atlas frames in order, one per animation frame. Each frame is scaled by
 * the view width over parentWidth, and frames stored sideways in the atlas are turned back
 * upright.
 */
package lib.flashsupport.animation;

import java.util.List;

import lib.flashsupport.AnimParameter;
import lib.flashsupport.entity.PlistFrameInfo;
import lib.flashsupport.glview.GLView;

/**
 * Shows the atlas frames one after another. In MODE_DEFAULT the parentWidth x parentHeight sprite
 * box is scaled to the view's width and stands on the view's bottom edge.
 */
public class PlistAnimation extends BaseAnimation {
    public static final int MODE_DEFAULT = 0;

    private final float maxHeight, parentWidth, parentHeight;
    private final int mode;
    private final List<PlistFrameInfo> frames;

    public PlistAnimation(float maxHeight, float parentWidth, float parentHeight, int mode, List<PlistFrameInfo> frames) {
        this.maxHeight = maxHeight;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.mode = mode;
        this.frames = frames;
    }

    @Override
    protected int getFrameCount() {
        return frames.size();
    }

    @Override
    protected void drawFrame(GLView.DrawContext ctx, AnimParameter p, int frame) {
        PlistFrameInfo f = frames.get(frame);
        int tex = texture(ctx, f.png);
        int[] size = textureSize(f.png);
        if (tex < 0 || size == null) return;
        // View pixels per sprite pixel; a 1080-wide view with parentWidth 540 and scaleX 1 gives
        // 2.
        float s = ctx.width / parentWidth * p.scaleX;
        float left = p.x + (f.offx + f.transx) * s;
        // The sprite box's top sits parentHeight*s above the view's bottom edge, then the frame's
        // own offset is added.
        float top = p.y + ctx.height - parentHeight * s + f.offy * s;
        // In the atlas a rotated frame is stored turned clockwise, width and height swapped.
        float aw = f.rotated ? f.height : f.width, ah = f.rotated ? f.width : f.height;
        // UVs divide the stored atlas rect, with its possibly swapped sizes, by the atlas image
        // size.
        float u0 = f.x / size[0], v0 = f.y / size[1], u1 = (f.x + aw) / size[0], v1 = (f.y + ah) / size[1];
        // For rotated frames the quad's x axis maps to screen up and its y axis to screen right,
        // with origin at the box's bottom-left; this turns the stored image back counter-clockwise
        // to width*s by height*s.
        float[] m = f.rotated ? new float[]{0, -s, 0, s, 0, 0, left, top + aw * s, 1}
                : new float[]{s, 0, 0, 0, s, 0, left, top, 1};
        ctx.draw(tex, aw, ah, u0, v0, u1, v1, m, p.alpha / 255f);
    }
}
