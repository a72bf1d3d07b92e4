/*
 * Rebuilds a ParcelableStringList from a SafeParcel-encoded parcel. Field headers are read until
 * the end offset given by the object header, and the name and string list are passed to the
 * constructor.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.List;

// Reads what ParcelableStringList.writeToParcel writes.
public final class ParcelableStringListCreator implements Parcelable.Creator<ParcelableStringList> {
    @Override
    public final ParcelableStringList createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        // Stays null when field 2 is absent, as name does when field 1 is absent.
        List items = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, and unknown ids
            // are skipped, so a parcel with extra fields still parses.
            switch ((char) header) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    items = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableStringList(name, items);
    }

    @Override
    public final ParcelableStringList[] newArray(int size) {
        return new ParcelableStringList[size];
    }
}
