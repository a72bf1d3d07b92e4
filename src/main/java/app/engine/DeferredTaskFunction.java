package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs submitted work once the service has started, with the start result as its input.
 */
public final class DeferredTaskFunction implements AsyncFunction {
    public final ServiceTaskFunction owner;
    public final AsyncFunction function;

    public DeferredTaskFunction(ServiceTaskFunction owner, AsyncFunction function) {
        this.owner = owner;
        this.function = function;
    }

    @Override
    public ListenableFuture apply(Object started) throws Exception {
        return this.function.apply(started);
    }
}
