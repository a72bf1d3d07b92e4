package app.engine;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Chains loads of stored task state; work runs on executor.
 */
public final class TaskCoordinator {
    public final EntrySource source;
    public final Executor executor;

    public TaskCoordinator(EntrySource source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }

    /** The load as a step of the chain: cancelling the chain leaves the load itself running. */
    public ListenableFuture wrap(ListenableFuture load) {
        return Futures.nonCancellationPropagating(load);
    }

    /** The newer snapshot wins; without one, the previous one stays. */
    public ListenableFuture merge(TaskSnapshot previous, TaskSnapshot current) {
        return Futures.immediateFuture(current != null ? current : previous);
    }
}
