package app.barcode;

import com.google.zxing.WriterException;

import bits.BitMatrix;

/**
 * Encodes text as a BitMatrix in the given format, or throws WriterException.
 */
public interface Writer2 {
    BitMatrix encode(String str, BarcodeFormat barcodeFormat) throws WriterException;
}
