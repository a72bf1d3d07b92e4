package app.engine;

public final class PageLoadFunction implements AsyncTransform {
    public final SettingsController controller;
    public final SettingsProto settings;

    public PageLoadFunction(SettingsController controller, SettingsProto settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public final PendingFuture apply(Object obj) {
        SettingsController controller = this.controller;
        SettingsProto settings = this.settings;
        SettingsProtoBuilder builder = (SettingsProtoBuilder) settings.toBuilder();
        builder.setEnabled(true);
        SettingsProto updated = (SettingsProto) builder.build();
        return FutureUtils.transform(controller.store.write(updated), ResultMapper.INSTANCE, controller.executor);
    }
}
