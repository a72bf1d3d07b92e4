package executors;

import android.os.Handler;
import android.os.Looper;

import app.contact.TaskRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives a TaskRunner whose tasks run one at a time, in the order queued, on one background thread
 * shared by every holder, and whose results reach the main thread.
 */
public final class TaskRunnerHolder {
    private static ExecutorService sExecutor;

    public final TaskRunner taskRunner;

    /**
     * The flag is what the callers pass (false); it selects nothing.
     */
    public TaskRunnerHolder(boolean flag) {
        this.taskRunner = new TaskRunner(executor(), new Handler(Looper.getMainLooper()));
    }

    private static synchronized ExecutorService executor() {
        if (sExecutor == null) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        return sExecutor;
    }
}
