package app.mlkit.internal;

/**
 * Parcel conventions: flag is the marker written before a parcelable that is present.
 */
public final class ParcelSupport {
    public static final int flag = 1;
}
