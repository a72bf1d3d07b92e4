package app.proto;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.AbstractParcelable;
import parcelio.ParcelWriter;

public final class ParcelableFourIntLong extends AbstractParcelable {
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
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.firstValue);
        ParcelWriter.writeInt(parcel, 2, this.secondValue);
        ParcelWriter.writeInt(parcel, 3, this.thirdValue);
        ParcelWriter.writeInt(parcel, 4, this.fourthValue);
        ParcelWriter.writeLong(parcel, 5, this.longValue);
        ParcelWriter.finishObject(parcel, header);
    }
}
