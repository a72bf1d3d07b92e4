/*
 * Carries a labelled detection as an immutable Parcelable: a rectangle, a point list and two score
 * bounds, written in the SafeParcel format and rebuilt through CREATOR.
 */
package app.proto;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DetectionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetectionResult> CREATOR = new DetectionResultCreator();
    public final String label;
    public final Rect bounds;
    public final List points;
    public final float minScore;
    public final float maxScore;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Each field is tagged with ids 1 to 5 inside a size header, so readers match values by
        // id; the false arguments skip a null label, bounds or points instead of writing a null
        // marker.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.label, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.bounds, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 3, this.points, false);
        SafeParcelWriter.writeFloat(parcel, 4, this.minScore);
        SafeParcelWriter.writeFloat(parcel, 5, this.maxScore);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Stores the given references directly, so later changes to the caller's Rect or list show
     * through.
     */
    public DetectionResult(String label, Rect bounds, List points, float minScore, float maxScore) {
        this.label = label;
        this.bounds = bounds;
        this.points = points;
        this.minScore = minScore;
        this.maxScore = maxScore;
    }

}
