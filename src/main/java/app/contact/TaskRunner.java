package app.contact;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs tasks on a background executor and hands their results to an ExportCallback on the
 * handler's thread (the main thread for the runners the app builds).
 */
public class TaskRunner {
    public final Executor executor;
    private final Handler handler;

    public TaskRunner(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
    }

    /**
     * Posts the result; the callback runs later on the handler's thread, never on the caller's.
     * A null callback (writes whose caller wants no answer, e.g. the detail screen's favourite)
     * gets nothing.
     */
    public <T> void postResult(final Result<T> result, final ExportCallback<T> callback) {
        if (callback == null) return;
        handler.post(() -> callback.onResult(result));
    }
}
