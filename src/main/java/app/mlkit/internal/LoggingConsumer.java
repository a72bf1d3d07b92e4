/*
 * Remote call that sends a logging request to a bound service. The five-argument constructor fills
 * the five Object slots with config, library name, event type, listener holder and call options.
 * LoggingEventFields reads the same slots as other types, so what a slot holds depends on which
 * code filled it. accept wraps the task in a TaskCallback and the listener in a ListenerWrapper,
 * then packs them into a RemoteRequest sent with transaction code 2001.
 */
package app.mlkit.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class LoggingConsumer implements RemoteCall {
    public Object config;
    public Object libraryName;
    public Object eventType;
    public Object listener;
    public Object options;

    public LoggingConsumer() {}

    public LoggingConsumer(RemoteConfig config, String libraryName, String eventType, ListenerHolder listener, CallOptions options) {
        this.config = config;
        this.libraryName = libraryName;
        this.eventType = eventType;
        this.listener = listener;
        this.options = options;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {
        String name = (String) this.libraryName;
        String type = (String) this.eventType;
        ListenerHolder listenerHandle = (ListenerHolder) this.listener;
        CallOptions callOptions = (CallOptions) this.options;
        RemoteClient remoteClient = (RemoteClient) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) task;
        TaskCallback taskCallback = new TaskCallback(taskSource);
        Objects.requireNonNull(remoteClient);
        ListenerWrapper listenerWrapper = new ListenerWrapper(listenerHandle);
        // The wrapper is added to the client's listener list before the request goes out, and the
        // same object travels inside the request.
        remoteClient.listeners.add(listenerWrapper);
        BinderProxy proxy = remoteClient.getService();
        RemoteRequest request = new RemoteRequest();
        request.callback = new BinderCallback(taskCallback);
        request.libraryName = name;
        request.eventType = type;
        request.options = callOptions;
        request.listener = listenerWrapper;
        Parcel data = proxy.obtainData();
        // marks the request parcelable as present
        data.writeInt(ParcelSupport.flag);
        request.writeToParcel(data, 0);
        proxy.transact(2001, data);
    }
}
