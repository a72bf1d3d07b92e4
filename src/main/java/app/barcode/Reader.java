/*
 * Contract that every reader in MultiFormatReader's list follows: decode a bitmap with or without
 * hints, throwing NotFound, Checksum or Format exceptions on failure, and reset its state.
 */
package app.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public interface Reader {
    Result decode(BinaryBitmap binaryBitmap) throws ChecksumException, FormatException, NotFoundException;

    Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws ChecksumException, FormatException, NotFoundException;

    void reset();
}
