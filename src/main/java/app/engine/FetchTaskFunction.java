/*
 * Builds the fetch step for one entry and ignores its own input. It asks the repository's store to
 * fetch the key and recovers from a FetchException through FetchFallbackFunction. The result,
 * whether fetched or recovered, then goes to FetchResultFunction. Both steps run on the
 * repository's executor and share the repository, config, options and key captured at
 * construction.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class FetchTaskFunction implements AsyncFunction {
    public final TaskRepository repository;
    public final TaskConfig config;
    public final FetchOptions fetchBroadcasts;
    public final EntryKey key;

    public FetchTaskFunction(TaskRepository repository, TaskConfig config, FetchOptions fetchBroadcasts, EntryKey key) {
        this.repository = repository;
        this.config = config;
        this.fetchBroadcasts = fetchBroadcasts;
        this.key = key;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        TaskRepository repository = this.repository;
        TaskConfig config = this.config;
        FetchOptions fetchBroadcasts = this.fetchBroadcasts;
        EntryKey key = this.key;
        // Only FetchException is caught. Any other failure skips the fallback, and because
        // transformAsync does not call its function on a failed input, it also skips
        // FetchResultFunction and fails the returned future.
        return Futures.transformAsync(Futures.catchingAsync(repository.store.fetch(key), FetchException.class, new FetchFallbackFunction(repository, key, config, fetchBroadcasts), repository.executor), new FetchResultFunction(repository, fetchBroadcasts, config, key), repository.executor);
    }
}
