/*
 * Runs async work only after the owner's startup has finished. Each submit waits on the startup
 * future, then runs the given function through DeferredTaskFunction, wrapped by Propagation, on
 * the direct executor.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public final class ServiceTaskFunction implements FutureRunner {
    public final ServiceHost owner;

    public ServiceTaskFunction(ServiceHost owner) {
        this.owner = owner;
    }

    @Override
    public final ListenableFuture submit(AsyncFunction function) {
        Executor directExecutor = MoreExecutors.directExecutor();
        // nonCancellationPropagating keeps a cancel of the returned future from cancelling the
        // shared startup future, so other callers waiting on startup are unaffected.
        return Futures.transformAsync(Futures.nonCancellationPropagating(this.owner.startup.start()), Propagation.wrapAsyncFunction(new DeferredTaskFunction(this, function)), directExecutor);
    }
}
