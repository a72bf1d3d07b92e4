/*
 * Bundles the context, task executor, storage backend, file storage and event logger that a store
 * reads and writes through. The constructor only stores them and checks nothing, so null arguments
 * are kept as given.
 */
package app.engine;

import android.content.Context;

/**
 * The handler of a store: what it reads and writes its data with.
 */
public final class HandlerFactory {
    public final Context context;
    public final TaskExecutor executor;
    public final StorageBackend backend;
    public final FileStorage storage;
    public final EventLogger logger;

    public HandlerFactory(Context context, TaskExecutor executor, StorageBackend backend, FileStorage storage, EventLogger logger) {
        this.context = context;
        this.executor = executor;
        this.backend = backend;
        this.storage = storage;
        this.logger = logger;
    }

    /**
     * Each call makes a new holder; no instance is cached or reused.
     */
    public static HandlerFactory create(Context context, TaskExecutor executor, StorageBackend backend, FileStorage storage, EventLogger logger) {
        return new HandlerFactory(context, executor, backend, storage, logger);
    }
}
