package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Fetches stored task entries; a missing one fails with FetchException.
 */
public interface TaskStore {
    ListenableFuture fetch(EntryKey key);
}
