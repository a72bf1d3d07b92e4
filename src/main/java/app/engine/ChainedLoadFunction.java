package app.engine;

public final class ChainedLoadFunction implements AsyncTransform {
    public final SyncCoordinator coordinator;
    public final SettingsProto settings;

    public ChainedLoadFunction(SyncCoordinator coordinator, SettingsProto settings) {
        this.coordinator = coordinator;
        this.settings = settings;
    }

    @Override
    public final PendingFuture apply(Object obj) {
        final SyncCoordinator coordinator = this.coordinator;
        final SettingsProto settings = this.settings;
        final Snapshot previous = (Snapshot) obj;
        return FutureUtils.transformAsync(coordinator.wrap(coordinator.store.read(settings)),
                current -> coordinator.merge(previous, (Snapshot) current), coordinator.executor);
    }
}
