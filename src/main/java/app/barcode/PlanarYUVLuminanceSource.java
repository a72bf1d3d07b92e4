/*
 * Serves the luminance (Y) plane of a planar YUV frame, cropped to width by height from the
 * top-left corner. Rows and the matrix are copied out of yuvData, except when the crop is the full
 * frame.
 */
package app.barcode;

public final class PlanarYUVLuminanceSource extends LuminanceSource {
    public final int dataHeight;
    public final int dataWidth;
    public final byte[] yuvData;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int width, int height) {
        super(width, height);
        // With the crop origin fixed at zero, the crop fits when width ≤ dataWidth and height ≤
        // dataHeight.
        if (0 + width > dataWidth || 0 + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
    }

    @Override
    public final byte[] getRow(int i, byte[] bArr) {
        if (i < 0 || i >= this.height) {
            StringBuilder stringBuilder = new StringBuilder("Requested row is outside the image: ");
            stringBuilder.append(i);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        i += 0;
        int i2 = this.width;
        // A caller's buffer is reused if long enough, otherwise replaced, so callers must use the
        // returned array.
        if (bArr == null || bArr.length < i2) {
            bArr = new byte[i2];
        }
        // Row i starts i*dataWidth bytes in: with dataWidth 640 and width 480, row 2 copies bytes
        // 1280 to 1759.
        System.arraycopy(this.yuvData, (i * this.dataWidth) + 0, bArr, 0, i2);
        return bArr;
    }

    @Override
    public final byte[] getMatrix() {
        int i = this.width;
        int i2 = this.height;
        if (i == this.dataWidth && i2 == this.dataHeight) {
            // No copy is made here, so writes to the returned array change yuvData.
            return this.yuvData;
        }
        i2 *= i;
        byte[] bArr = new byte[i2];
        int i3 = (0 * this.dataWidth) + 0;
        if (i == this.dataWidth) {
            // Equal widths make the cropped rows contiguous, so a single copy of width*height
            // bytes is enough.
            System.arraycopy(this.yuvData, i3, bArr, 0, i2);
            return bArr;
        }
        for (int i4 = 0; i4 < this.height; i4++) {
            // Otherwise each row is copied on its own, stepping the source by the full frame
            // width.
            System.arraycopy(this.yuvData, i3, bArr, i4 * i, i);
            i3 += this.dataWidth;
        }
        return bArr;
    }
}
