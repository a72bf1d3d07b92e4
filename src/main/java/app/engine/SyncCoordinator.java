package app.engine;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Chains reads of the stored settings; work runs on executor.
 */
public final class SyncCoordinator {
    public final SettingsStore store;
    public final Executor executor;

    public SyncCoordinator(SettingsStore store, Executor executor) {
        this.store = store;
        this.executor = executor;
    }

    /** The read as a step of the chain: cancelling the chain leaves the read itself running. */
    public ListenableFuture wrap(ListenableFuture read) {
        return Futures.nonCancellationPropagating(read);
    }

    /** The newer snapshot wins; without one, the previous one stays. */
    public ListenableFuture merge(Snapshot previous, Snapshot current) {
        return Futures.immediateFuture(current != null ? current : previous);
    }
}
