package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Loads the input of a task.
 */
public interface TaskSource {
    ListenableFuture load();
}
