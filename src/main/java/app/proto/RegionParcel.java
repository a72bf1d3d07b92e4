/*
 * Holds one recognised region and writes it as a SafeParcelable object. Field ids 1 to 5 carry
 * text, bounds, points, label and children in that order, inside a length header. Reading it back
 * goes through CREATOR.
 */
package app.proto;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

// A recognised text region: its text, bounds, corner points, language and the TextBoxParcel lines in it.
public final class RegionParcel extends AbstractSafeParcelable {
    /**
     * Android looks up a Parcelable's public static CREATOR field by that name.
     */
    public static final Parcelable.Creator CREATOR = new RegionCreator();
    public final String text;
    public final Rect bounds;
    public final List points;
    public final String label;
    /**
     * The elements are written with writeTypedList, so each one must be Parcelable.
     */
    public final List children;

    public RegionParcel(String text, Rect bounds, List points, String label, List children) {
        this.text = text;
        this.bounds = bounds;
        this.points = points;
        this.label = label;
        this.children = children;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header reserves a length slot, which finishObjectHeader fills in. Each false
        // argument means a null value is left out rather than written. The ids used here must
        // match the ones the reader switches on.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.bounds, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.points, false);
        SafeParcelWriter.writeString(parcel, 4, this.label, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.children, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
