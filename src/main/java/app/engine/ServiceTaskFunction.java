package app.engine;

public final class ServiceTaskFunction implements FutureRunner {
    public final ServiceHost owner;

    public ServiceTaskFunction(ServiceHost owner) {
        this.owner = owner;
    }

    @Override
    public final ListenableFuture submit(AsyncFunction function) {
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        return Futures.transformAsync(Futures.j(this.owner.startup.start()), Propagation.wrapAsyncFunction(new DeferredTaskFunction(this, function)), directExecutor);
    }
}
