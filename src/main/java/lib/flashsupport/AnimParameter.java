/*
 * Holds one snapshot of an animated item's state: position, alpha, scale on each axis and
 * rotation. Unless set, alpha is 255, both scales are 1 and rotation is 0.
 */
package lib.flashsupport;

public class AnimParameter {
    public float x = 0, y = 0;
    public int alpha = 255;
    public float scaleX = 1, scaleY = 1;
    public float rotation = 0;

    /**
     * Only position is given; alpha, scale and rotation keep their defaults.
     */
    public AnimParameter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public AnimParameter(float x, float y, int alpha, float scaleX, float scaleY, float rotation) {
        this.x = x;
        this.y = y;
        this.alpha = alpha;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
    }

    @Override
    public String toString() {
        return "AnimParameter{" +
                "x=" + x +
                ", y=" + y +
                ", alpha=" + alpha +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", rotation=" + rotation +
                '}';
    }
}
