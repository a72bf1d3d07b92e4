/*
 * Chooses and runs barcode readers for one bitmap. Each decode call first rebuilds the reader list
 * from the hints in setHints, then decodeInternal tries the readers in that order and returns the
 * first result. The hints stay in a field and are passed to every reader. If nothing decodes and
 * the hints ask for inverted codes, the black matrix is flipped and the same list is tried once
 * more before NotFoundException is thrown.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import aztec.AztecReader;

public final class MultiFormatReader implements Reader {
    /**
     * Zero-length template for toArray, which then allocates a Reader[] of the right size; it
     * holds no readers itself.
     */
    public static final Reader[] EMPTY_READERS = new Reader[0];
    /**
     * Hints from the latest setHints call, possibly null, shared by every reader in the current
     * list.
     */
    public Map<DecodeHintType, ?> hints;
    /**
     * Null until setHints first runs; in that state reset does nothing and decodeInternal throws
     * NotFoundException.
     */
    public Reader[] readers;

    @Override
    public final void reset() {
        Reader[] readerArr = this.readers;
        if (readerArr != null) {
            for (Reader reset : readerArr) {
                reset.reset();
            }
        }
    }

    @Override
    public final Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException {
        // Because the list is rebuilt here, each decode starts with fresh reader instances that
        // match these hints.
        setHints(map);
        return decodeInternal(binaryBitmap);
    }

    @Override
    public final Result decode(BinaryBitmap binaryBitmap) throws NotFoundException {
        // Null hints select the full default reader list.
        setHints(null);
        return decodeInternal(binaryBitmap);
    }

    public final Result decodeInternal(BinaryBitmap binaryBitmap) throws NotFoundException {
        int length;
        int i;
        Reader[] readerArr = this.readers;
        if (readerArr != null) {
            length = readerArr.length;
            i = 0;
            // Any ReaderException, including checksum and format failures, moves on to the next
            // reader; the first success ends the search.
            while (i < length) {
                try {
                    return readerArr[i].decode(binaryBitmap, this.hints);
                } catch (ReaderException unused) {
                    i++;
                }
            }
            if (this.hints != null && this.hints.containsKey(DecodeHintType.ALSO_INVERTED)) {
                // Invert the black matrix in place and try every reader again
                BitMatrix blackMatrix = binaryBitmap.getBlackMatrix();
                // Flipping every bit swaps black and white across the whole matrix.
                blackMatrix.flip();
                readerArr = this.readers;
                length = readerArr.length;
                // The second pass relies on BinaryBitmap giving the readers the same cached matrix
                // that was just flipped.
                for (i = 0; i < length; i++) {
                    try {
                        return readerArr[i].decode(binaryBitmap, this.hints);
                    } catch (ReaderException unused2) {
                    }
                }
            }
        }
        // Reached when every reader fails in every pass, or when no reader list exists yet.
        throw NotFoundException.getNotFoundInstance();
    }

    public final void setHints(Map<DecodeHintType, ?> map) {
        boolean containsKey;
        this.hints = map;
        if (map != null) {
            // TRY_HARDER changes only where the one-dimensional reader sits in the list, not which
            // readers are chosen.
            containsKey = map.containsKey(DecodeHintType.TRY_HARDER);
        } else {
            containsKey = false;
        }
        // POSSIBLE_FORMATS must map to a Collection of BarcodeFormat; any other value type fails
        // the cast.
        Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection arrayList = new ArrayList();
        if (collection != null) {
            // True when any of these eleven linear formats is requested; one MultiFormatOneDReader
            // built with the same hints covers all of them.
            boolean hasOneDFormat = collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.UPC_E) || collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.CODABAR) || collection.contains(BarcodeFormat.CODE_39) || collection.contains(BarcodeFormat.CODE_93) || collection.contains(BarcodeFormat.CODE_128) || collection.contains(BarcodeFormat.ITF) || collection.contains(BarcodeFormat.RSS_14) || collection.contains(BarcodeFormat.RSS_EXPANDED);
            // Example: formats {QR_CODE, EAN_13} give [1D, QR] without TRY_HARDER and [QR, 1D]
            // with it.
            if (hasOneDFormat && !containsKey) {
                arrayList.add(new ZXingReader(new MultiFormatOneDReader(map)));
            }
            if (collection.contains(BarcodeFormat.QR_CODE)) {
                arrayList.add(new ZXingReader(new QRCodeReader()));
            }
            if (collection.contains(BarcodeFormat.DATA_MATRIX)) {
                arrayList.add(new ZXingReader(new DataMatrixReader()));
            }
            if (collection.contains(BarcodeFormat.AZTEC)) {
                arrayList.add(new AztecReader());
            }
            if (collection.contains(BarcodeFormat.PDF_417)) {
                arrayList.add(new ZXingReader(new PDF417Reader()));
            }
            if (collection.contains(BarcodeFormat.MAXICODE)) {
                arrayList.add(new ZXingReader(new MaxiCodeReader()));
            }
            if (hasOneDFormat && containsKey) {
                arrayList.add(new ZXingReader(new MultiFormatOneDReader(map)));
            }
        }
        // Also reached when POSSIBLE_FORMATS is absent, empty or names none of the formats checked
        // above; then all six reader kinds are used, with the 1D reader first or last as above.
        if (arrayList.isEmpty()) {
            if (!containsKey) {
                arrayList.add(new ZXingReader(new MultiFormatOneDReader(map)));
            }
            arrayList.add(new ZXingReader(new QRCodeReader()));
            arrayList.add(new ZXingReader(new DataMatrixReader()));
            arrayList.add(new AztecReader());
            arrayList.add(new ZXingReader(new PDF417Reader()));
            arrayList.add(new ZXingReader(new MaxiCodeReader()));
            if (containsKey) {
                arrayList.add(new ZXingReader(new MultiFormatOneDReader(map)));
            }
        }
        // toArray fills a fresh Reader[], so every element added must be a Reader.
        this.readers = (Reader[]) arrayList.toArray(EMPTY_READERS);
    }
}
