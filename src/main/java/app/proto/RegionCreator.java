package app.proto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RegionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String label = null;
        android.graphics.Rect region = null;
        java.util.ArrayList points = null;
        String id = null;
        java.util.ArrayList children = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            char code = (char) field;
            switch (code) {
                case '\u0001':
                    id = SafeParcelReader.createString(parcel, field);
                    break;
                case '\u0002':
                    region = SafeParcelReader.createParcelable(parcel, field, android.graphics.Rect.CREATOR);
                    break;
                case '\u0003':
                    points = SafeParcelReader.createTypedList(parcel, field, android.graphics.Point.CREATOR);
                    break;
                case '\u0004':
                    label = SafeParcelReader.createString(parcel, field);
                    break;
                case '\u0005':
                    children = SafeParcelReader.createTypedList(parcel, field, TextBoxParcel.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RegionParcel(id, region, points, label, children);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegionParcel[size];
    }
}
