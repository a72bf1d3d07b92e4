package app.mlkit.internal;

import android.os.IBinder;

/**
 * The remote logging service as seen from the client.
 */
public final class RemoteService extends BinderProxy {
    public static final String DESCRIPTOR = "app.mlkit.internal.RemoteService";

    public RemoteService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
