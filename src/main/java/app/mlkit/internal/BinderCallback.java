package app.mlkit.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;

/**
 * The binder the remote service reports its status through; it hands the status to the callback.
 */
public final class BinderCallback extends IStatusCallback.Stub {
    public final TaskCallback callback;

    public BinderCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Status status) {
        this.callback.onResult(status);
    }
}
