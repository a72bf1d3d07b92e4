package app.mlkit.internal;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Connection to the remote logging service and the listeners registered through it.
 */
public final class RemoteClient {
    public final Set<ListenerWrapper> listeners = new CopyOnWriteArraySet<>();
    public final RemoteService service;

    public RemoteClient(RemoteService service) {
        this.service = service;
    }

    public RemoteService getService() {
        return this.service;
    }
}
