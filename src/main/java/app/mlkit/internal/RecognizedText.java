/*
 * Holds one recognized text element and writes it as a safe-parcel object whose field ids 1 to 5
 * are read back by RecognizedTextCreator through CREATOR. The ids written here must stay paired
 * with that reader's branches, although the reader accepts the fields in any order.
 */
package app.mlkit.internal;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Text with its box, corner points, language and items; field ids 1 to 5 match RecognizedTextCreator.
 */
public final class RecognizedText extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RecognizedText> CREATOR = new RecognizedTextCreator();
    public final String text;
    public final Rect boundingBox;
    public final List cornerPoints;
    public final String language;
    public final List items;

    public RecognizedText(String text, Rect boundingBox, List cornerPoints, String language, List items) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a length slot and returns its position, and
        // finishObjectHeader fills it in, so every field write must sit between the two.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the final false, a null value is left out rather than written, and the creator then
        // leaves that field null.
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.boundingBox, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.cornerPoints, false);
        SafeParcelWriter.writeString(parcel, 4, this.language, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
