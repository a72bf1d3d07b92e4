/*
 * Carries three ints through an Android Parcel. A Parcel holds values by position, not by name, so
 * the Parcel constructor must read them in the same order writeToParcel writes them.
 */
package app.listeners;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTriple implements Parcelable {

    /**
     * Required by the Parcelable contract; the framework uses it to rebuild single instances and
     * arrays.
     */
    public static final Creator<ParcelableTriple> CREATOR = new Creator() {
        @Override
        public final ParcelableTriple createFromParcel(Parcel parcel) {
            return new ParcelableTriple(parcel);
        }

        @Override
        public final ParcelableTriple[] newArray(int size) {
            return new ParcelableTriple[size];
        }
    };

    public int first;

    public int second;

    public int third;

    @Override
    public final int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.first);
        parcel.writeInt(this.second);
        parcel.writeInt(this.third);
    }

    public ParcelableTriple(int first,
                            int second,
                            int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ParcelableTriple(Parcel parcel) {
        this.first = parcel.readInt();
        this.second = parcel.readInt();
        this.third = parcel.readInt();
    }
}
