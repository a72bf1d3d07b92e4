/*
 * Chains a settings read onto an earlier result. apply takes the previous Snapshot, reads the
 * settings through the coordinator's store and wraps that future with coordinator.wrap. On the
 * coordinator's executor it then merges the previous snapshot with the new one.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedLoadFunction implements AsyncFunction {
    public final SyncCoordinator coordinator;
    public final SettingsProto settings;

    public ChainedLoadFunction(SyncCoordinator coordinator, SettingsProto settings) {
        this.coordinator = coordinator;
        this.settings = settings;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        final SyncCoordinator coordinator = this.coordinator;
        final SettingsProto settings = this.settings;
        final Snapshot previous = (Snapshot) obj;
        // If the read fails, merge is skipped and the failure passes on to the returned future.
        return Futures.transformAsync(coordinator.wrap(coordinator.store.read(settings)),
                current -> coordinator.merge(previous, (Snapshot) current), coordinator.executor);
    }
}
