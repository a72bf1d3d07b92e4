package app.proto;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcels.ParcelableBase;
import writer.ParcelWriter;

public final class DetectionResult extends ParcelableBase {
    public static final Parcelable.Creator<DetectionResult> CREATOR = new PointRectParcelCreator();
    public final String label;
    public final Rect bounds;
    public final List points;
    public final float minScore;
    public final float maxScore;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginVariableData(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        ParcelWriter.writeParcelable(parcel, 2, this.bounds, flags);
        ParcelWriter.writeTypedList(parcel, 3, this.points);
        ParcelWriter.writeFloat(parcel, 4, this.minScore);
        ParcelWriter.writeFloat(parcel, 5, this.maxScore);
        ParcelWriter.finishVariableData(parcel, header);
    }

    public DetectionResult(String label, Rect bounds, List points, float minScore, float maxScore) {
        this.label = label;
        this.bounds = bounds;
        this.points = points;
        this.minScore = minScore;
        this.maxScore = maxScore;
    }

}
