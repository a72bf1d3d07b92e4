/*
 * Rebuilds a ParcelableFourIntLong from a SafeParcel-encoded parcel. The object header gives the
 * end position, and field headers are read in a loop until that end. The object is then built from
 * what was read.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

// Reads what ParcelableFourIntLong.writeToParcel writes.
public final class ParcelableFourIntLongCreator implements Parcelable.Creator<ParcelableFourIntLong> {
    @Override
    public final ParcelableFourIntLong createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int[] values = new int[4];
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. Ids 1 to 4 fill
            // values[0..3], so id 3 goes to values[2], and an id absent from the parcel leaves 0.
            int field = (char) header;
            if (field >= 1 && field <= 4) {
                values[field - 1] = SafeParcelReader.readInt(parcel, header);
            } else if (field == 5) {
                longValue = SafeParcelReader.readLong(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableFourIntLong(values[0], values[1], values[2], values[3], longValue);
    }

    @Override
    public final ParcelableFourIntLong[] newArray(int size) {
        return new ParcelableFourIntLong[size];
    }
}
