package app.engine;

/**
 * What a store is made with: the executor it runs on and the factory that makes it.
 */
public final class StoreModule {
    public final TaskExecutor executor;
    public final StoreFactory storeFactory;

    public StoreModule(TaskExecutor executor, StoreFactory storeFactory) {
        this.executor = executor;
        this.storeFactory = storeFactory;
    }
}
