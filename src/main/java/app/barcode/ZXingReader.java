/*
 * Adapts a ZXing reader to the app's Reader interface. decode passes the bitmap and hints straight
 * to the wrapped reader, then copies the text, raw bytes, points, format and metadata into the
 * app's own Result. The one-argument decode sends null hints, reset goes to the wrapped reader,
 * and points converts point arrays for any caller.
 */
package app.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * Runs one of ZXing's own readers and hands its result back as the app's Result.
 */
public final class ZXingReader implements Reader {
    public final com.google.zxing.Reader reader;

    public ZXingReader(com.google.zxing.Reader reader) {
        this.reader = reader;
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap) throws ChecksumException, FormatException, NotFoundException {
        return decode(binaryBitmap, null);
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws ChecksumException, FormatException, NotFoundException {
        // ZXing's NotFoundException, ChecksumException and FormatException are not caught here;
        // they reach the caller unchanged.
        com.google.zxing.Result found = reader.decode(binaryBitmap, map);
        Result result = new Result(found.getText(), found.getRawBytes(), points(found.getResultPoints()), found.getBarcodeFormat());
        // A null metadata map is skipped, so the result then carries no metadata at all.
        if (found.getResultMetadata() != null) {
            for (Map.Entry<com.google.zxing.ResultMetadataType, Object> entry : found.getResultMetadata().entrySet()) {
                // Keys are matched by enum constant name, so Enum.valueOf throws
                // IllegalArgumentException for any ZXing name the app's ResultMetadataType lacks.
                result.putMetadata(ResultMetadataType.valueOf(entry.getKey().name()), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public void reset() {
        reader.reset();
    }

    /** ZXing's points as the app's points; null stays null. */
    public static ResultPoint[] points(com.google.zxing.ResultPoint[] found) {
        if (found == null) {
            return null;
        }
        ResultPoint[] points = new ResultPoint[found.length];
        for (int i = 0; i < found.length; i++) {
            // Null entries stay null at the same index, so the arrays line up: [p, null] becomes
            // [p', null].
            points[i] = found[i] == null ? null : new ResultPoint(found[i].getX(), found[i].getY());
        }
        return points;
    }
}
