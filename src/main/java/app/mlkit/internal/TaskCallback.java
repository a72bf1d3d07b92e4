package app.mlkit.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task with the status the remote service reports: success, or the matching error.
 */
public final class TaskCallback {
    public final TaskCompletionSource<Void> source;

    public TaskCallback(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    public void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.source);
    }
}
