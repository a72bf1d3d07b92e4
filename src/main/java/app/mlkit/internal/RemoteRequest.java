/*
 * Carries one logging call to the remote service as a safe-parcel object. The callback and
 * listener are written as binders at ids 1 and 5, and the names and options as plain fields.
 */
package app.mlkit.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * One logging request to the remote service: the status callback, library name, event type,
 * options and listener, as field ids 1 to 5.
 */
public final class RemoteRequest extends AbstractSafeParcelable {
    public BinderCallback callback;
    public String libraryName;
    public String eventType;
    public CallOptions options;
    public ListenerWrapper listener;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written between beginObjectHeader and finishObjectHeader, which records the
        // object's length. With writeNull false, a null field is left out entirely.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, this.callback, false);
        SafeParcelWriter.writeString(parcel, 2, this.libraryName, false);
        SafeParcelWriter.writeString(parcel, 3, this.eventType, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.options, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.listener, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
