/*
 * Holds one recognized text element as a safe-parcelable value: its text, bounding box, corner
 * points, language, confidence, scale and a list of nested results. writeToParcel lays the seven
 * fields out under ids 1 to 7 inside an object header. CREATOR points at DetectionResultCreator,
 * which reads those same ids back, so the two sides stay compatible only while each field keeps
 * the same id in both.
 */
package app.mlkit.internal;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DetectionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetectionResult> CREATOR = new DetectionResultCreator();
    public final String text;
    public final Rect boundingBox;
    /**
     * Read back as a list of Point; the list is raw, so nothing here checks the element type.
     */
    public final List cornerPoints;
    public final String language;
    public final float confidence;
    public final float scale;
    /**
     * Read back as a list of DetectionResult, so results can nest inside one another.
     */
    public final List landmarks;

    public DetectionResult(String text, Rect boundingBox, List cornerPoints, String language, float confidence, float scale, List landmarks) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.cornerPoints = cornerPoints;
        this.language = language;
        this.confidence = confidence;
        this.scale = scale;
        this.landmarks = landmarks;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the safe-parcel object header id
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.text, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.boundingBox, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.cornerPoints, false);
        SafeParcelWriter.writeString(parcel, 4, this.language, false);
        SafeParcelWriter.writeFloat(parcel, 5, this.confidence);
        SafeParcelWriter.writeFloat(parcel, 6, this.scale);
        SafeParcelWriter.writeTypedList(parcel, 7, this.landmarks, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
