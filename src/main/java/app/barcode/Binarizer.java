/*
 * Base for converters from luminance to black-and-white bits. Subclasses produce the whole black
 * matrix, fill single black rows into a supplied BitArray, and build new instances over another
 * luminance source. The source is either the given LuminanceSource or, with the no-argument
 * constructor, DefaultSource.INSTANCE.
 */
package app.barcode;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public abstract class Binarizer {
    /**
     * Declared as Object so it can hold either kind of source.
     */
    public final Object source;

    public Binarizer() {
        this.source = DefaultSource.INSTANCE;
    }

    public abstract Binarizer createBinarizer(LuminanceSource luminanceSource);

    public abstract BitMatrix getBlackMatrix();

    public abstract BitArray getBlackRow(int i, BitArray bitArray);

    public Binarizer(LuminanceSource luminanceSource) {
        this.source = luminanceSource;
    }
}
