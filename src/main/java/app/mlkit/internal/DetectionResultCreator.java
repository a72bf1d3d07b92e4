/*
 * Rebuilds a DetectionResult from a safe parcel. validateObjectHeader returns the object's end
 * position, and the loop reads one field header at a time until it gets there. Ids 1 to 7 are
 * decoded into locals and any other id is skipped, so a parcel carrying extra fields still parses.
 * A field that never appears leaves its local at null or 0.0f. ensureAtEnd then checks that the
 * reads stopped exactly at the end before the result is built.
 */
package app.mlkit.internal;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class DetectionResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float confidence = 0.0f;
        float scale = 0.0f;
        String text = null;
        Rect boundingBox = null;
        ArrayList cornerPoints = null;
        String language = null;
        ArrayList landmarks = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits, which hold the field id; the upper half carries size
            // data for the reader helpers. For example, a header of 0x00040005 selects 5, which is
            // read as confidence.
            switch ((char) header) {
                case 1:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    boundingBox = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
                    break;
                case 3:
                    cornerPoints = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR);
                    break;
                case 4:
                    language = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    confidence = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    scale = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    landmarks = SafeParcelReader.createTypedList(parcel, header, DetectionResult.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DetectionResult(text, boundingBox, cornerPoints, language, confidence, scale, landmarks);
    }

    public final Object[] newArray(int size) {
        return new DetectionResult[size];
    }
}
