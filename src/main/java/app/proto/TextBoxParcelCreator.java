/*
 * Rebuilds a TextBoxParcel from a SafeParcelable parcel. It walks the id-tagged fields up to the
 * end of the header and fills locals. Absent ids keep their null or 0 defaults, and a repeated id
 * keeps its last value.
 */
package app.proto;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TextBoxParcelCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        // Used by Parcel to make typed arrays of TextBoxParcel.
        return new TextBoxParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends.
        int v = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        Rect rect = null;
        ArrayList arrayList = null;
        String str2 = null;
        ArrayList createTypedArrayList = null;
        float f = 0.0f;
        float f2 = 0.0f;
        while (parcel.dataPosition() < v) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header are the id, and the rest encodes the size.
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    rect = SafeParcelReader.createParcelable(parcel, readInt, Rect.CREATOR);
                    break;
                case 3:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, Point.CREATOR);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    f = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 6:
                    f2 = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 7:
                    // Field 7 comes after the two floats, and the constructor receives it last.
                    createTypedArrayList = SafeParcelReader.createTypedList(parcel, readInt, DetectionResult.CREATOR);
                    break;
                default:
                    // Uses the header's size to pass over ids it does not know instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, v);
        return new TextBoxParcel(str, rect, arrayList, str2, f, f2, createTypedArrayList);
    }
}
