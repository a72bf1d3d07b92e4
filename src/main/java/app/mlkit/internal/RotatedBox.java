package app.mlkit.internal;

/**
 * A box given by its top-left corner, its size and its rotation in degrees about that corner.
 */
public final class RotatedBox {
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final float angle;

    public RotatedBox(int left, int top, int width, int height, float angle) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.angle = angle;
    }
}
