/*
 * Immutable value of four ints and one long that writes itself into an Android Parcel in the
 * SafeParcel format. Reading back goes through the shared CREATOR. writeToParcel opens an object
 * header, writes each field under a fixed numeric id, and then closes the header.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableFourIntLong extends AbstractSafeParcelable {
    /**
     * Parcelable requires this static CREATOR so the platform can rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ParcelableFourIntLong> CREATOR = new ParcelableFourIntLongCreator();
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    public final long longValue;

    public ParcelableFourIntLong(int firstValue, int secondValue, int thirdValue, int fourthValue, long longValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.longValue = longValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header must be opened before any field and finished after the last one, with this
        // returned position, so the object's extent is recorded.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 4 carry the ints in order and 5 the long; a reader must look up values by these
        // same ids.
        SafeParcelWriter.writeInt(parcel, 1, this.firstValue);
        SafeParcelWriter.writeInt(parcel, 2, this.secondValue);
        SafeParcelWriter.writeInt(parcel, 3, this.thirdValue);
        SafeParcelWriter.writeInt(parcel, 4, this.fourthValue);
        SafeParcelWriter.writeLong(parcel, 5, this.longValue);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
