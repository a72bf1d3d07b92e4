/*
 * Passes a fetched entry on unchanged. apply wraps it in an already completed future, so the next
 * chained step gets the same object, null included. The repository, options, config and key are
 * held, but apply does not read them.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The step after an entry is fetched: it hands the entry on.
 */
public final class FetchResultFunction implements AsyncFunction {
    public final TaskRepository repository;
    public final FetchOptions options;
    public final TaskConfig config;
    public final EntryKey key;

    public FetchResultFunction(TaskRepository repository, FetchOptions options, TaskConfig config, EntryKey key) {
        this.repository = repository;
        this.options = options;
        this.config = config;
        this.key = key;
    }

    @Override
    public ListenableFuture apply(Object entry) {
        return Futures.immediateFuture(entry);
    }
}
