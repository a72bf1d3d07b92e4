/*
 * Base for greyscale image sources. Subclasses supply single rows and the whole matrix as bytes
 * read as 0..255 luminance, and may opt into cropping and rotation. toString renders the image as
 * text, one character per pixel.
 */
package app.barcode;

public abstract class LuminanceSource {
    public final int height;
    public final int width;

    public LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getMatrix();

    public abstract byte[] getRow(int i, byte[] bArr);

    /**
     * Cropping is off by default; subclasses that crop override this.
     */
    public boolean isCropSupported() {
        return false;
    }

    /**
     * Callers must check support first, because the base version throws.
     */
    public LuminanceSource rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    @Override
    public final String toString() {
        int i = this.width;
        byte[] bArr = new byte[i];
        // Capacity of width+1 characters per row leaves room for each row's trailing newline.
        int i2 = (i + 1) * this.height;
        StringBuilder stringBuilder = new StringBuilder(i2);
        for (i2 = 0; i2 < this.height; i2++) {
            // One row buffer serves every row, replaced whenever getRow hands back a different
            // array.
            bArr = getRow(i2, bArr);
            for (int i3 = 0; i3 < this.width; i3++) {
                int b = bArr[i3] & 255;
                // Darker pixels get denser characters: 0–63 '#', 64–127 '+', 128–191 '.', 192–255
                // a space; for example 100 maps to '+'.
                stringBuilder.append(b < 64 ? '#' : b < 128 ? '+' : b < 192 ? '.' : ' ');
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}
