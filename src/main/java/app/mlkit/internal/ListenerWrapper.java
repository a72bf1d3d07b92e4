package app.mlkit.internal;

import android.os.Binder;

import com.google.android.gms.common.api.internal.ListenerHolder;

/**
 * The binder a registered listener is passed to the remote service as.
 */
public final class ListenerWrapper extends Binder {
    public final ListenerHolder listener;

    public ListenerWrapper(ListenerHolder listener) {
        this.listener = listener;
    }
}
