/*
 * Rebuilds a RecognizedText from a safe parcel with the same header loop as
 * DetectionResultCreator. Ids 1 to 4 give text, bounding box, corner points and language, id 5
 * gives a list of DetectionResult items, and any other id is skipped. A field that never appears
 * stays null, and ensureAtEnd checks that the reads stopped at the object's end.
 */
package app.mlkit.internal;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class RecognizedTextCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        String text = null;
        Rect boundingBox = null;
        ArrayList cornerPoints = null;
        String language = null;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                text = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                boundingBox = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
            } else if (fieldId == 3) {
                cornerPoints = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR);
            } else if (fieldId == 4) {
                language = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                items = SafeParcelReader.createTypedList(parcel, header, DetectionResult.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecognizedText(text, boundingBox, cornerPoints, language, items);
    }

    public final Object[] newArray(int size) {
        return new RecognizedText[size];
    }
}
