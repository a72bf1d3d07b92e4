/*
 * Ignores its input and writes the held settings, with enabled set to true, through the
 * controller's store. Once the write completes, ResultMapper.INSTANCE maps its result on the
 * controller's executor. A failed write fails the returned future, and the mapper is not run.
 */
package app.engine;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class PageLoadFunction implements AsyncFunction {
    public final SettingsController controller;
    public final SettingsProto settings;

    public PageLoadFunction(SettingsController controller, SettingsProto settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        SettingsController controller = this.controller;
        SettingsProto settings = this.settings;
        SettingsProtoBuilder builder = (SettingsProtoBuilder) settings.toBuilder();
        builder.setEnabled(true);
        SettingsProto updated = (SettingsProto) builder.build();
        return Futures.transform(controller.store.write(updated), ResultMapper.INSTANCE, controller.executor);
    }
}
