/*
 * Carries one card entry (view type, level, label, note, value) through an Android Parcel.
 * writeToParcel flattens the fields, and CREATOR rebuilds them through the Parcel constructor.
 */
package app.listeners;

import android.os.Parcel;
import android.os.Parcelable;

public final class CardParcel implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name to unparcel the type; newArray only
     * allocates, so every slot starts null.
     */
    public static final Parcelable.Creator<CardParcel> CREATOR = new Parcelable.Creator<CardParcel>() {
        @Override
        public final CardParcel[] newArray(int i) {
            return new CardParcel[i];
        }

        @Override
        public final CardParcel createFromParcel(Parcel parcel) {
            return new CardParcel(parcel);
        }
    };
    public int viewType;
    public int level;
    public String label;
    public String note;
    public String value;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order is viewType, value, level, label, note. It must match the Parcel
        // constructor exactly, because values are read by position.
        parcel.writeInt(this.viewType);
        parcel.writeString(this.value);
        parcel.writeInt(this.level);
        parcel.writeString(this.label);
        parcel.writeString(this.note);
    }

    /**
     * The empty constructor leaves both ints at 0 and all three strings null until the caller
     * fills them.
     */
    public CardParcel() {
    }

    /**
     * A string written as null is read back as null, so label, note and value may all be null
     * after unparcelling.
     */
    public CardParcel(Parcel parcel) {
        this.viewType = parcel.readInt();
        this.value = parcel.readString();
        this.level = parcel.readInt();
        this.label = parcel.readString();
        this.note = parcel.readString();
    }
}
