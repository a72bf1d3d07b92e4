/*
 * Immutable x,y point. Equality compares both floats exactly, and distance passes the two
 * coordinate pairs to CodecUtils.distance.
 */
package app.barcode;

import app.vision.CodecUtils;

public class ResultPoint {
    public final float x;
    public final float y;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ResultPoint) {
            ResultPoint resultPoint = (ResultPoint) obj;
            return this.x == resultPoint.x && this.y == resultPoint.y;
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder("(").append(this.x).append(',').append(this.y).append(')').toString();
    }

    public static float distance(ResultPoint resultPoint, ResultPoint resultPoint2) {
        return CodecUtils.distance(resultPoint.x, resultPoint.y, resultPoint2.x, resultPoint2.y);
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the bit pattern of x plus the bit pattern of y.
        return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
    }

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
