/*
 * Parcelable holder for an item's id, label, size, url, MIME type and count, so the item can
 * travel in Intents or Bundles. The reading constructor and writeToParcel must keep one field
 * order.
 */
package app.listeners;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelItem implements Parcelable {

    public String url;
    public String mimeType;
    public String label;
    public long size;
    public long id;
    public int count;


    public ParcelItem(long id, String label, long size, String url, String mimeType, int count) {

        this.url = url;
        this.mimeType = mimeType;
        this.label = label;
        this.size = size;
        this.id = id;
        this.count = count;

    }


    /**
     * Reads id, label, size, url, mimeType and count in that order. The order must match
     * writeToParcel, or values land in the wrong fields or the read runs past the data.
     */
    public ParcelItem(Parcel parcel) {


        id = parcel.readLong();

        label = parcel.readString();

        size = parcel.readLong();

        url = parcel.readString();

        mimeType = parcel.readString();

        count = parcel.readInt();

    }


    /**
     * Android's unparceling looks up this static field by name, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ParcelItem> CREATOR = new Creator<ParcelItem>() {

        @Override // android.os.Parcelable.Creator
        public ParcelItem createFromParcel(Parcel parcel) {


            return new ParcelItem(parcel);

        }


        @Override // android.os.Parcelable.Creator
        public ParcelItem[] newArray(int size) {


            return new ParcelItem[size];

        }

    };


    public String getLabel() {


        return this.label;

    }


    public int getCount() {


        return this.count;

    }


    @Override
    public int describeContents() {


        // Zero means no file descriptors are written.
        return 0;

    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {


        // Any new field must be written here and read in the constructor at the same position.
        parcel.writeLong(this.id);

        parcel.writeString(this.label);

        parcel.writeLong(this.size);

        parcel.writeString(this.url);

        parcel.writeString(this.mimeType);

        parcel.writeInt(this.count);

    }

}
