package app.proto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.BaseParcelable;
import writer.ParcelWriter;

public final class ParcelableStringList extends BaseParcelable {
    public final String name;
    public final List items;
    public static final Parcelable.Creator<ParcelableStringList> CREATOR;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, this.name);
        ParcelWriter.writeStringList(dest, 2, this.items);
        ParcelWriter.finishHeader(dest, headerPosition);
    }

    public ParcelableStringList(String name, List items) {
        super();
        this.name = name;
        this.items = items;
    }

    static {
        CREATOR = new ParcelableStringListCreator();
    }
}
