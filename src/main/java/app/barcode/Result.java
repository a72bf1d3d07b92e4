/*
 * Holds one decoded barcode: text, raw bytes, result points, format, and a metadata map that stays
 * null until the first entry is added.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumMap;
import java.util.Map;

public final class Result {
    public final BarcodeFormat format;
    public final byte[] rawBytes;
    public Map<ResultMetadataType, Object> resultMetadata;
    public ResultPoint[] resultPoints;
    public final String text;

    @Override
    public final String toString() {
        return this.text;
    }

    public Result(String str, byte[] bArr, ResultPoint[] resultPointArr) {
        // Without a format argument, the result is marked AZTEC.
        this(str, bArr, resultPointArr, BarcodeFormat.AZTEC);
    }

    public Result(String str, byte[] bArr, ResultPoint[] resultPointArr, BarcodeFormat barcodeFormat) {
        System.currentTimeMillis();
        this.text = str;
        this.rawBytes = bArr;
        this.resultPoints = resultPointArr;
        this.format = barcodeFormat;
        this.resultMetadata = null;
    }

    public final void putMetadata(ResultMetadataType resultMetadataType, Object obj) {
        if (this.resultMetadata == null) {
            // An EnumMap keyed by ResultMetadataType is created on first use.
            this.resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        this.resultMetadata.put(resultMetadataType, obj);
    }

    public final void putAllMetadata(Map<ResultMetadataType, Object> map) {
        if (map != null) {
            if (this.resultMetadata == null) {
                // The caller's map itself is adopted, not copied, so later putMetadata calls write
                // into it; a null map is ignored.
                this.resultMetadata = map;
            } else {
                this.resultMetadata.putAll(map);
            }
        }
    }
}
