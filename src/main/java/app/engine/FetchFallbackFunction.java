/*
 * Recovery step for a failed entry fetch. apply ignores the failure it is given and completes at
 * once with null, so the task carries on without the entry. The repository, key, config and
 * options are stored, but apply does not read them.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Used when an entry can't be fetched: the task goes on without it (null).
 */
public final class FetchFallbackFunction implements AsyncFunction {
    public final TaskRepository repository;
    public final EntryKey key;
    public final TaskConfig config;
    public final FetchOptions options;

    public FetchFallbackFunction(TaskRepository repository, EntryKey key, TaskConfig config, FetchOptions options) {
        this.repository = repository;
        this.key = key;
        this.config = config;
        this.options = options;
    }

    @Override
    public ListenableFuture apply(Object failure) {
        return Futures.immediateFuture(null);
    }
}
