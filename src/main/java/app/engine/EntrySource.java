package app.engine;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Loads stored entries by key.
 */
public interface EntrySource {
    ListenableFuture load(EntryKey key, LoadOptions options);
}
