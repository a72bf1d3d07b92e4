/*
 * Holder with final fields for a piece of text, its bounds, two lists, a label and two scale
 * floats, written to an Android Parcel. writeToParcel frames the fields inside a SafeParcelWriter
 * object header with ids 1 to 7. CREATOR, a TextBoxParcelCreator, is the Parcelable hook that
 * rebuilds instances from that form.
 */
package app.proto;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TextBoxParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextBoxParcel> CREATOR = new TextBoxParcelCreator();
    public final List items;
    public final List tags;
    public final float scaleX;
    public final float scaleY;
    public final String text;
    public final Rect bounds;
    public final String label;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header position that finishObjectHeader needs to back-fill
        // the total length, so the two calls must bracket every field write.
        int dataPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids follow constructor order, from text at 1 to items at 7, and the creator has to
        // read the same ids. The false flags mean a null string, Rect or list is left out rather
        // than written as null.
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.bounds, flags, false);
        SafeParcelWriter.writeList(parcel, 3, this.tags, false);
        SafeParcelWriter.writeString(parcel, 4, this.label, false);
        SafeParcelWriter.writeFloat(parcel, 5, this.scaleX);
        SafeParcelWriter.writeFloat(parcel, 6, this.scaleY);
        SafeParcelWriter.writeList(parcel, 7, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, dataPosition);
    }

    public TextBoxParcel(String text, Rect bounds, List tags, String label, float scaleX, float scaleY, List items) {
        this.text = text;
        this.bounds = bounds;
        this.tags = tags;
        this.label = label;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.items = items;
    }
}
