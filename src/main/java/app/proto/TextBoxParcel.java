package app.proto;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import parcel.AbstractParcelable;
import util.ParcelWriter;

public final class TextBoxParcel extends AbstractParcelable {
    public static final Parcelable.Creator<TextBoxParcel> CREATOR = new RectPointListCreator();
    public final List items;
    public final List tags;
    public final float scaleX;
    public final float scaleY;
    public final String text;
    public final Rect bounds;
    public final String label;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int dataPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.text);
        ParcelWriter.writeParcelable(parcel, 2, this.bounds, flags);
        ParcelWriter.writeList(parcel, 3, this.tags);
        ParcelWriter.writeString(parcel, 4, this.label);
        ParcelWriter.writeFloat(parcel, 5, this.scaleX);
        ParcelWriter.writeFloat(parcel, 6, this.scaleY);
        ParcelWriter.writeList(parcel, 7, this.items);
        ParcelWriter.endHeader(parcel, dataPosition);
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
