/*
 * Value object holding a name and a list of strings, written to an Android Parcel in the
 * SafeParcel layout: an object header, the name as field 1, the list as field 2, then the header
 * is closed. Reading back goes through the ParcelableStringListCreator held in CREATOR.
 */
package app.proto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableStringList extends AbstractSafeParcelable {
    public final String name;
    public final List items;
    public static final Parcelable.Creator<ParcelableStringList> CREATOR;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is needed to close the header once both fields have been written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.name, false);
        SafeParcelWriter.writeStringList(dest, 2, this.items, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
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
