/*
 * Contract for turning a string into a BitMatrix in the requested ZXing barcode format; an
 * encoding failure surfaces as WriterException.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public interface BarcodeWriter {
    BitMatrix encode(String str, BarcodeFormat barcodeFormat) throws WriterException;
}
