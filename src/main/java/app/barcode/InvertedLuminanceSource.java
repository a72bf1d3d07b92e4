/*
 * Wraps another luminance source and reports each pixel as 255 minus its value, so light-on-dark
 * images read as dark-on-light. Crop support and rotation pass through to the wrapped source, and
 * the rotated source is wrapped again so it stays inverted.
 */
package app.barcode;

public final class InvertedLuminanceSource extends LuminanceSource {
    public final LuminanceSource delegate;

    @Override
    public final boolean isCropSupported() {
        return this.delegate.isCropSupported();
    }

    @Override
    public final LuminanceSource rotateCounterClockwise() {
        return new InvertedLuminanceSource(this.delegate.rotateCounterClockwise());
    }

    public InvertedLuminanceSource(LuminanceSource luminanceSource) {
        super(luminanceSource.width, luminanceSource.height);
        this.delegate = luminanceSource;
    }

    @Override
    public final byte[] getRow(int i, byte[] bArr) {
        // The delegate's buffer is inverted in place and returned. The & 255 turns the signed byte
        // into 0..255, so a stored -1 (255) becomes 0.
        bArr = this.delegate.getRow(i, bArr);
        int i2 = this.width;
        for (i = 0; i < i2; i++) {
            bArr[i] = (byte) (255 - (bArr[i] & 255));
        }
        return bArr;
    }

    @Override
    public final byte[] getMatrix() {
        byte[] matrix = this.delegate.getMatrix();
        int i = this.width * this.height;
        // A new array is filled rather than inverting in place, because a delegate such as
        // PlanarYUVLuminanceSource can return its own backing data from getMatrix.
        byte[] bArr = new byte[i];
        for (int i2 = 0; i2 < i; i2++) {
            bArr[i2] = (byte) (255 - (matrix[i2] & 255));
        }
        return bArr;
    }
}
